/*
 * Wraps a BottomDialog whose sure button removes one cinema of an order from publication through
 * an OrderStatusPresenter. Callers build it, call setParams with the off date and ids, and set an
 * OnConfirmListener. onSure passes those four values to removeOrder, and the view callbacks
 * onOrderRemoved and showError handle the outcome. setParams has to run before sure is pressed, or
 * removeOrder receives nulls.
 */
package com.melbedor.monitor.order.view.confirm;

import android.content.Context;
import android.view.Gravity;

import com.melbedor.common.utils.SnackbarUtils;
import com.melbedor.common.views.BottomDialog;
import com.melbedor.monitor.order.contract.OrderFilterPresenter;
import com.melbedor.monitor.order.contract.OrderFilterView;
import com.melbedor.monitor.order.presenter.OrderStatusPresenter;

public class ConfirmDialog implements BottomDialog.BottomDialogListener, OrderFilterView {
    private String offDate, resourceId, cinemaId, orderId;
    private Context context;
    private OrderFilterPresenter presenter;

    public ConfirmDialog(Context context, String sureText, String cancelText, String content) {
        this.context = context;
        BottomDialog bottomDialog = new BottomDialog(context);
        bottomDialog.setCancelText(cancelText).setSureText(sureText).setContentWithGravity(content, Gravity.LEFT).setListener(this);

        // The presenter attaches and creates its model as soon as the dialog object is built,
        // before the user confirms anything.
        presenter=new OrderStatusPresenter<>();
        presenter.attach(context,this);
        presenter.initModel();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSure() {
        presenter.removeOrder(offDate, resourceId, cinemaId, orderId);
    }

    @Override
    public void onOrderRemoved() {
        // The listener is optional; without one, a successful removal has no visible effect here.
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    public void showError(String errorText) {
        // A failure is only shown as a snackbar, and the listener is not notified.
        SnackbarUtils.showSnackbar(context, errorText);
    }

    public void setParams(String offDate, String resourceId, String cinemaId, String orderId) {
        this.offDate = offDate;
        this.resourceId = resourceId;
        this.cinemaId = cinemaId;
        this.orderId = orderId;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public OnConfirmListener listener;

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }
}
