/*
 * Wraps an Android Dialog that shows a loading layout with a message line. The constructor builds
 * the dialog once: it inflates the layout, uses a custom style, lets the back key cancel it but
 * not an outside touch, and shows a full-width, centered window with an animation. showWithMessage
 * can replace the text before showing, and dismiss hides the dialog only while it is showing.
 */
package dc.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import dc.android.common.util.NavigationBarUtils;
import dc.android.res.R;

public class LoadingDialog {
    Context context;
    Dialog dialog;
    TextView messageView;
    private boolean hideNavigation;

    public LoadingDialog(Context context) {
        this.context = context;
        createDialog();
    }


    private Dialog createDialog() {

        // Inflated without a parent, so the content layout params are supplied when the content
        // view is set below.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);// 得到加载view
        LinearLayout layout = v.findViewById(R.id.layout_dialog_loading);// 加载布局
        // 提示文字
        messageView = v.findViewById(R.id.tipTextView);

        dialog = new Dialog(context, R.style.DialogLoadingStyle);  // 创建自定义样式dialog

        // Both setters use the dialog field, so they must stay after the dialog is created above
        // or they would fail on null.
        setCancelable(true);// 可以用“返回键”取消
        setCanceledOnTouchOutside(false);  //禁用点击外围取消
        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高度
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogLoadingAnimation);  //添加动画
        return dialog;
    }


    public void show() {
        // A null message keeps whatever text the view already holds.
        showWithMessage(null);
    }

    /**
     * Works only after construction, because messageView is assigned in createDialog.
     */
    public void setMessage(int resId) {
        messageView.setText(resId);
    }

    public void showWithMessage(String message) {
        if (message != null && messageView != null) {
            messageView.setText(message);
        }

        if (dialog != null) {
            // The window is shown without focus, and the flag is cleared only after the optional
            // navigation hiding, so the dialog takes focus last.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            dialog.show();
            if (hideNavigation) {
                NavigationBarUtils.hiddenNav(dialog.getWindow().getDecorView());
            }
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);// 恢复焦点
        }
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void dismiss() {
        // Calling dismiss on a dialog that is not showing does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }
}
