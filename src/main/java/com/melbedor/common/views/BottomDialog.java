/*
 * Builds and immediately shows a full-width dialog anchored to the bottom of the screen, holding a
 * message and two buttons. The constructor does all window setup and shows the dialog, so the
 * chainable setters change text on a dialog that is already visible. A click on either button
 * calls the matching listener method and then dismisses the dialog. Touching outside also closes
 * it, but that path makes no listener call.
 */
package com.melbedor.common.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cynetor.livebus.StringUtils;
import com.melbedor.primary.R;
import dc.android.common.util.AutoLayoutUtils;

public class BottomDialog implements View.OnClickListener {

    private final Context context;
    /**
     * 文本提示框
     */
    private Dialog dialog;

    private TextView contentView;
    private TextView cancelButton;
    private TextView sureButton;
    /**
     * Package-private and may stay null; onClick checks it before each call, so clicks with no
     * listener only dismiss.
     */
    BottomDialogListener listener;

    public interface BottomDialogListener {
        void onSure();
        void onCancel();
    }

    /**
     * 底部取消/确认弹出框
     */
    public BottomDialog(Context context) {
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        // With a null root the layout's own root layout params are not applied, which is why the
        // window width is set explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom, null);
        contentView = view.findViewById(R.id.tv_bottom_dialog_content);
        cancelButton = view.findViewById(R.id.tv_bottom_dialog_down_btn);
        sureButton = view.findViewById(R.id.tv_bottom_dialog_up_btn);
        AutoLayoutUtils.auto(view);

        dialog = new Dialog(context, R.style.BottomDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        // getWindow can return null, and then the dialog keeps the style's default placement and
        // width.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // Width equals the full display width in pixels; the factor of 1 leaves it unchanged.
            layoutParams.width = ((WindowManager) context.getSystemService(context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 1;
            dialog.getWindow().setAttributes(layoutParams);
        }
        // Shown before the click listeners are attached, but both are set later in this same call,
        // so no click can be handled first.
        dialog.show();

        cancelButton.setOnClickListener(this);

        sureButton.setOnClickListener(this);
    }

    public BottomDialog setContent(String content) {
        // Centered text is the default; setContentWithGravity takes any other Gravity value.
        return setContentWithGravity(content, Gravity.CENTER);
    }

    public BottomDialog setContentWithGravity(String content, int gravity) {
        contentView.setText(StringUtils.nullToEmpty(content));
        contentView.setGravity(gravity);
        return this;
    }

    public void setListener(BottomDialogListener listener) {
        this.listener = listener;
    }

    public BottomDialog setCancelText(String text) {
        cancelButton.setText(StringUtils.getStringOrDefault(text, R.string.cancel));
        return this;
    }

    public BottomDialog setSureText(String text) {
        sureButton.setText(StringUtils.getStringOrDefault(text, R.string.sure));
        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The down button acts as cancel and the up button as sure; each calls the listener before
        // dismissing.
        if (id == R.id.tv_bottom_dialog_down_btn) {
            if (dialog == null) return;
            if (listener != null) {
                listener.onCancel();
            }
            dialog.dismiss();
        } else if (id == R.id.tv_bottom_dialog_up_btn) {
            if (dialog == null) return;
            if (listener != null) {
                listener.onSure();
            }
            dialog.dismiss();

        }
    }

}
