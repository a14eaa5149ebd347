/*
 * Hosts an OrderDetailFragment for the order id passed in the "id" extra and reacts to what the
 * fragment reports through OrderErrorListener. initLayout reads orderId, which initFragments then
 * hands to the fragment factory, so initLayout has to run first. showOrderStatus records the
 * status and switches the bottom bar, showFailure hides that bar, and the bar's buttons forward to
 * the fragment's accept and refuse calls. Swipe refresh and an OK result for request 1 both reload
 * the fragment.
 */
package com.melbedor.monitor.order.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbedor.common.utils.SnackbarUtils;
import com.cynetor.livebus.StringUtils;
import com.melbedor.monitor.VsfApplication;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.order.listener.OrderErrorListener;
import com.melbedor.monitor.order.view.OrderFragments;
import com.melbedor.monitor.order.view.fragment.OrderDetailFragment;
import com.melbedor.ui.SwipeLoadingActivity;

/**
 * Shows one order's detail fragment and the accept/refuse/status bar. Leaving always goes through
 * finishWithStatus, so the caller gets the last status text and code.
 */
public class OrderDetailActivity  extends SwipeLoadingActivity implements OrderErrorListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_order_detail_status)
    LinearLayout layoutOrderStatus;

    @BindView(R.id.tv_order_detail_refuse_order)
    TextView tvRefuseOrder;
    @BindView(R.id.tv_order_detail_sure_order)
    TextView  tvSureOrder;
    @BindView(R.id.tv_order_detail_already_order)
    TextView tvAlreadyOrder;

    @BindView(R.id.layout_order_detail_status_all)
    FrameLayout layoutOrderStatusAll;

    private String orderId;
    private OrderDetailFragment detailFragment;
    private String statusText;
    private int statusCode;

    /**
     * Launches from whichever activity VsfApplication reports as current, with request code 1, so
     * that activity's onActivityResult receives the status that finishWithStatus returns.
     */
    public static void startDetail(String id){
        Intent intent=new Intent(VsfApplication.getContext(),OrderDetailActivity.class);
        intent.putExtra("id",id);
        VsfApplication.getCurrentActivity().startActivityForResult(intent, 1);
    }

    /**
     * Returns result code 1, not RESULT_OK, with the status under "var1" and the code under
     * "var2". Before any showOrderStatus call these are null and 0.
     */
    private void finishWithStatus(){
        Intent intent=new Intent();
        intent.putExtra("var1",statusText);
        intent.putExtra("var2",statusCode);
        setResult(1,intent);
        finish();
    }

    /**
     * status 1 shows the refuse/sure buttons. Any other code hides them and shows the text in
     * tvAlreadyOrder. The code and text are kept for the result.
     */
    @Override
    public void showOrderStatus(int status,String text) {
        // The outer bar is made visible on every status report, because showFailure may have
        // hidden it earlier.
        layoutOrderStatusAll.setVisibility(View.VISIBLE);
        statusText = text;
        statusCode = status;
        if (status != 1){
            layoutOrderStatus.setVisibility(View.GONE);
            tvAlreadyOrder.setVisibility(View.VISIBLE);
            tvAlreadyOrder.setText(text);
        }else{
            layoutOrderStatus.setVisibility(View.VISIBLE);
            tvAlreadyOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFailure(String message) {
        super.showFailure(message);
        // Hides the whole status bar, so no accept or refuse buttons remain after a failed load.
        layoutOrderStatusAll.setVisibility(View.GONE);
        SnackbarUtils.showSnackbar(this, StringUtils.removeDontShow(message));
    }

    @Override
    public void onSwipeRefresh() {
        super.onSwipeRefresh();

        // The reload is done by the fragment; detailFragment is only assigned in initFragments, so
        // this relies on that having run.
        detailFragment.onRefresh();
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        applyContentLayout(true,R.layout.activity_order_detail,false,getResources().getColor(R.color.color_236CD2));
        // getStringExtra gives null when the "id" extra is absent, so an activity started without
        // startDetail passes a null id to the fragment.
        orderId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tvTitle.setText(getResources().getString(R.string.order_put_detail));
    }

    @Override
    protected void initFragments() {
        super.initFragments();
        // The activity passes itself as OrderErrorListener, so the fragment's status and failure
        // reports arrive at showOrderStatus and showFailure.
        detailFragment = OrderFragments.createOrderDetailFragment(orderId, this);
        addFragment(R.id.layout_container, detailFragment);

        // Requests an automatic refresh once the fragment is added, so the order loads without the
        // user swiping.
        postAutoRefresh();
    }

    @OnClick({R.id.iv_back})
    public void onViewClickedTitle(){
        // The back arrow returns the same result as the system back key.
        finishWithStatus();
    }

    @OnClick({R.id.tv_order_detail_refuse_order, R.id.tv_order_detail_sure_order, R.id.tv_order_detail_already_order})
    public void onViewClickedContent(View view) {
        switch (view.getId()) {
           case  R.id.tv_order_detail_refuse_order:
               // Accept and refuse are carried out by the fragment, which holds the order; this
               // activity only routes the click.
               detailFragment.refuseOrder();
                break;
            case  R.id.tv_order_detail_sure_order:
                detailFragment.acceptOrder();
               break;
            case  R.id.tv_order_detail_already_order:

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is -1, so only that result with request code 1 reloads; a result code of 1, as
        // finishWithStatus sets, does not match.
        if (resultCode==Activity.RESULT_OK  && 1==requestCode){
            detailFragment.onRefresh();
        }
    }

    /**
     * super is not called. Back always finishes through finishWithStatus, so the status result is
     * set.
     */
    @Override
    public void onBackPressed() {
        finishWithStatus();
    }
}
