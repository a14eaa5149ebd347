/*
 * Fills one order's detail screen and routes taps on it to other screens. initData reads the order
 * id from the arguments and attaches a presenter, and onRefresh asks that presenter to load the
 * order. showDetail then copies the presenter's order into the views. It hides each optional row
 * whose text is empty and records whether the movie row and the click handlers may act. The
 * order's content, status and failures go out through an optional OrderErrorListener, and
 * acceptOrder and refuseOrder open the cinema list for the loaded order.
 */
package com.melbedor.monitor.order.view.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbedor.ui.BaseFragment;
import com.melbedor.common.utils.NullUtils;
import com.cynetor.livebus.StringUtils;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.dispatch.MonitorDispatcher;
import com.melbedor.monitor.domain.OrderDetailBean;
import com.melbedor.monitor.order.contract.OrderDetailPresenter;
import com.melbedor.monitor.order.contract.OrderDetailView;
import com.melbedor.monitor.order.listener.OrderErrorListener;

/**
 * Shows one order's detail. orderDetail stays null until showDetail reads it from the presenter,
 * and the loaded flag records that this has happened.
 */
public class OrderDetailFragment extends BaseFragment implements OrderDetailView {
    /**
     * Filled by OrderDetailFragment_ViewBinding when the view is bound and set back to null when
     * it is unbound, so none of these may be touched outside that window.
     */
    @BindView(R.id.tv_order_put_date_text)
    TextView tvDateText;
    @BindView(R.id.tv_order_detail_put_date)
    TextView tvPutDate;
    @BindView(R.id.tv_order_detail_put_ad)
    TextView tvPutAd;
    @BindView(R.id.iv_order_detail_play_monitor)
    ImageView ivPlayMonitor;
    @BindView(R.id.tv_order_detail_settlement_style)
    TextView tvSettlementStyle;
    @BindView(R.id.tv_order_detail_people_income)
    TextView tvPeopleIncome;
    @BindView(R.id.layout_order_detail_put_cinema)
    LinearLayout layoutPutCinema;
    @BindView(R.id.tv_order_detail_put_cinema)
    TextView tvPutCinema;
    @BindView(R.id.layout_order_detail_put_movie)
    LinearLayout layoutPutMovie;
    @BindView(R.id.tv_order_detail_put_movie)
    TextView tvPutMovie;
    @BindView(R.id.tv_tips_publish)
    TextView tvTipsPublish;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_order_detail_people_income)
    LinearLayout llPeopleIncome;
    @BindView(R.id.ll_order_cinema_situation)
    LinearLayout llCinemaSituation;
    @BindView(R.id.tv_order_cinema_situation)
    TextView tvCinemaSituation;
    /**
     * Read from the "var1" argument in initData and passed to the presenter on every refresh.
     */
    private String orderId;
    private OrderErrorListener listener;
    /**
     * Set on each showDetail from whether the order has a movie list, and checked before the movie
     * row opens the list.
     */
    private boolean hasMovieList;
    private OrderDetailPresenter presenter;
    private OrderDetailBean orderDetail;
    /**
     * Nothing in this class sets this back to false, so once a detail has been shown it stays true
     * for the rest of the fragment's life.
     */
    private boolean loaded;

    /**
     * Optional. While no listener is set, the content, status and failure callbacks are skipped.
     */
    public void setListener(OrderErrorListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail;
    }

    /**
     * All three views share this handler through the binding class, and it picks the action by
     * view id; each action needs a loaded order.
     */
    @OnClick({R.id.iv_order_detail_play_monitor, R.id.layout_order_detail_put_cinema, R.id.layout_order_detail_put_movie})
    public void onViewClickedContent(View view) {
        switch (view.getId()) {
            case R.id.iv_order_detail_play_monitor:
                // Every click is ignored until showDetail has run, because orderDetail is null
                // before then.
                if (loaded) {
                    if (!NullUtils.isEmpty(orderDetail.getVideoUrl()))
                        MonitorDispatcher.openVideoPlay(orderDetail.getVideoUrl());
                }
                break;
            // Page type 0 opens the cinema list for viewing, while acceptOrder and refuseOrder use
            // 1 and 2.
            case R.id.layout_order_detail_put_cinema:
                if (loaded) {
                    if (!NullUtils.isEmpty(orderDetail.getOrderId()))
                        MonitorDispatcher.openCinemaList(0, orderDetail.getOrderId());
                }
                break;
            case R.id.layout_order_detail_put_movie:
                if (loaded) {
                    // A loaded order without a movie list leaves this row inert, even though its
                    // text is still shown.
                    if (hasMovieList)
                        MonitorDispatcher.openMovieList(orderDetail);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        assert getArguments() != null;
        // The id may be null if the argument is absent, and it is passed to loadOrderDetail as is.
        orderId = getArguments().getString("var1");
        presenter = new com.melbedor.monitor.order.presenter.OrderDetailPresenter<>();
        // The view is attached before initModel so the presenter's callbacks can reach this
        // fragment.
        presenter.attachView(getActivity(), this);
        presenter.initModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in initData, so the presenter stops reaching these views once they
        // are gone.
        presenter.detachView();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Each refresh reloads by the same orderId, so pull-to-refresh repeats the same request.
        presenter.loadOrderDetail(orderId);
    }

    @Override
    public void showDetail() {
        // The flag is set before the order is read, so every later click handler assumes
        // orderDetail is non-null.
        loaded = true;
        orderDetail = presenter.getOrderDetail();
       // Status 7 gets the actual put-date label; every other status, for example 3, gets the
       // estimated-date label.
       if (7==orderDetail.getOrderStatus()) {
           tvDateText.setText(getResources().getText(R.string.order_put_date));
       }else{
           tvDateText.setText(getResources().getText(R.string.order_put_estimate_date));
       }
        // nullToEmpty keeps a missing field from showing as the text "null" and instead leaves the
        // view blank.
        tvPutDate.setText(StringUtils.nullToEmpty(orderDetail.getShowDuration()));
        tvPutAd.setText(StringUtils.nullToEmpty(orderDetail.getOrderDesc()));
        // The icon is shown exactly when the click handler would open a video, so both test the
        // same URL.
        if (NullUtils.isEmpty(orderDetail.getVideoUrl())) {
            ivPlayMonitor.setVisibility(View.GONE);
        } else {
            ivPlayMonitor.setVisibility(View.VISIBLE);
        }
        tvSettlementStyle.setText(StringUtils.nullToEmpty(orderDetail.getSettleTypeShow()));
        tvPutCinema.setText(StringUtils.nullToEmpty(orderDetail.getCinemaListShow()));
        tvPutMovie.setText(StringUtils.nullToEmpty(orderDetail.getMovieListShow()));
        
        // Each optional row sets its visibility on both branches, so a reload whose field has
        // become empty hides a row that an earlier load showed.
        if(NullUtils.isEmpty(orderDetail.getPersonAndProfitShow())){
            llPeopleIncome.setVisibility(View.GONE);
        }else{
            llPeopleIncome.setVisibility(View.VISIBLE);
            tvPeopleIncome.setText(StringUtils.nullToEmpty(orderDetail.getPersonAndProfitShow()));
        }

        if(NullUtils.isEmpty(orderDetail.getShowDayTip())){
            tvTipsPublish.setVisibility(View.GONE);
        }else{
            tvTipsPublish.setVisibility(View.VISIBLE);
            tvTipsPublish.setText(orderDetail.getShowDayTip());
        }

        if(NullUtils.isEmpty(orderDetail.getShowDurationTip())){
            llTip.setVisibility(View.GONE);
        }else{
            llTip.setVisibility(View.VISIBLE);
            tvTip.setText(orderDetail.getShowDurationTip());
        }

        if(NullUtils.isEmpty(orderDetail.getCinemaListOrderStatusInfo())){
            llCinemaSituation.setVisibility(View.GONE);
        }else{
            llCinemaSituation.setVisibility(View.VISIBLE);
            tvCinemaSituation.setText(orderDetail.getCinemaListOrderStatusInfo());
        }

        // the movie row only navigates when there is a movie list behind it
        if (!NullUtils.isEmpty(orderDetail.getMovieList())) {
            hasMovieList = true;
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without bounds the arrow would not appear.
            Drawable arrowRight = getResources().getDrawable(R.drawable.ic_icon_arrow_right);
            arrowRight.setBounds(0, 0, arrowRight.getMinimumWidth(), arrowRight.getMinimumHeight());
            tvPutMovie.setCompoundDrawables(null, null, arrowRight, null);
            // The 20 is in pixels and is the gap between the movie text and the arrow.
            tvPutMovie.setCompoundDrawablePadding(20);
        } else {
            hasMovieList = false;
            // Clears an arrow left by an earlier load whose order did have movies.
            tvPutMovie.setCompoundDrawables(null, null, null, null);
        }
        // On each load, showContent runs before showOrderStatus. showOrderStatus gets the order
        // status and its display text.
        if (listener != null) {
            listener.showContent();
            listener.showOrderStatus(orderDetail.getOrderStatus(), orderDetail.getOrderStatusShow());
        }
    }

    @Override
    public void showFailure(String data) {
        // With no listener set, the failure text is dropped.
        if (listener != null)
            listener.showFailure(data);
    }

    @Override
    public void showRefund(String data) {

    }

    /**
     * Only valid after showDetail has set orderDetail. 1 and 2 are the page types passed to the
     * dispatcher.
     */
    public void acceptOrder() {
        if (!NullUtils.isEmpty(orderDetail.getOrderId()))
            MonitorDispatcher.openCinemaList(1, orderDetail.getOrderId());
    }

    public void refuseOrder() {
        // Page type 2, against 1 for acceptOrder; like acceptOrder it reads orderDetail and so
        // needs a loaded order.
        if (!NullUtils.isEmpty(orderDetail.getOrderId()))
            MonitorDispatcher.openCinemaList(2, orderDetail.getOrderId());
    }
}
