/*
 * Builds and immediately shows a centered dialog with a message and cancel and sure buttons. The
 * one-argument constructor keeps outside touches from closing it, and the two-argument form lets
 * the caller choose. Back-key cancelling starts enabled and can be changed later with
 * setCancelable. Setters return the instance for chaining and act on the already visible dialog. A
 * button click calls the listener and then dismisses the dialog.
 */
package com.melbedor.common.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cynetor.livebus.StringUtils;
import com.melbedor.primary.R;
import dc.android.common.util.AutoLayoutUtils;

public class CenterDialog implements DialogInterface.OnDismissListener, View.OnClickListener {

    /**
     * Read only once, in initDialog; setCancelable changes the dialog directly and leaves this
     * field as it was.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside;
    /**
     * 上下文
     */
    private Context context;


    /**
     * 文本提示框
     */
    private Dialog dialog;

    private TextView contentView;
    private TextView cancelButton;
    private TextView sureButton;

    CenterDialogListener listener;


    public CenterDialog(Context context) {
        // Defaults to not closing on touches outside the dialog.
        this(context, false);
    }

    public CenterDialog(Context context, boolean canceledOnTouchOutside) {
        this.context = context;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        initDialog();
    }


    private void initDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_center, null);
        contentView = view.findViewById(R.id.tv_center_dialog_content);
        cancelButton = view.findViewById(R.id.tv_center_dialog_cancel);
        sureButton = view.findViewById(R.id.tv_center_dialog_sure);
        AutoLayoutUtils.auto(view);
        dialog = new Dialog(context, R.style.CenterDialogStyle);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // With cancelable true, the back key closes the dialog without any listener call.
        dialog.setCancelable(cancelable);

        dialog.setContentView(view);

        dialog.show();
        // Registered after show; dismissals from the buttons, the back key or an outside touch all
        // reach onDismiss.
        dialog.setOnDismissListener(this);
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

    }

    /**
     * Takes a View visibility constant such as View.GONE to hide the cancel button.
     */
    public CenterDialog setCancelVisibility(int visibility) {
        cancelButton.setVisibility(visibility);
        return this;
    }

    public CenterDialog setCancelText(String text) {
        cancelButton.setText(StringUtils.getStringOrDefault(text, R.string.cancel));
        return this;
    }

    /**
     * Unlike BottomDialog there is no centered default; callers pass the Gravity value.
     */
    public CenterDialog setContent(String content, int gravity) {
        contentView.setText(StringUtils.nullToEmpty(content));
        contentView.setGravity(gravity);
        return this;
    }

    public void setListener(CenterDialogListener listener) {
        this.listener = listener;
    }

    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public CenterDialog setSureText(String text) {
        sureButton.setText(StringUtils.getStringOrDefault(text, R.string.sure));
        return this;
    }


    public interface CenterDialogListener {
        void onSure();

        void onCancel();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The listener is called before dismiss; with no listener a click only closes the dialog.
        if (id == R.id.tv_center_dialog_cancel) {
            if (dialog == null) return;
            if (listener != null) {
                listener.onCancel();
            }
            dialog.dismiss();
        } else if (id == R.id.tv_center_dialog_sure) {
            if (dialog == null) return;
            if (listener != null) {
                listener.onSure();
            }
            dialog.dismiss();

        }
    }
}
