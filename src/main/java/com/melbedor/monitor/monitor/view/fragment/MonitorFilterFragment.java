/*
 * Picks a cinema and drives a child plan list for it. On start it requests storage and location
 * permissions and, when location is granted, locates the device by GPS. The coordinates go to the
 * cinema presenter, which loads the cinema list on refresh. When the list arrives, notifyChanged
 * selects the first cinema and hands its id to the child MonitorPlanListFragment as the keyword.
 * Tapping the cinema name opens a picker whose result replaces the selection the same way. Load
 * failures go to setEmptyView, which shows the message and lets the user pull to retry.
 */
package com.melbedor.monitor.monitor.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.cinema.contract.MonitorCinemaPresenter;
import com.melbedor.monitor.cinema.presenter.MonitorCinemaPresenterImpl;
import com.melbedor.monitor.dispatch.MonitorDispatcher;
import com.melbedor.monitor.domain.MonitorCinemaListBean;
import com.melbedor.monitor.monitor.listener.SizeListener;
import com.melbedor.monitor.monitor.view.MonitorFragmentFactory;
import com.melbedor.primary.list.ListDataView;
import com.melbedor.ui.BaseFragment;
import com.cynetor.livebus.TouchUtils;
import com.cynetor.libs.lbs.LocationBean;
import com.cynetor.libs.lbs.LocationCallback;
import com.cynetor.libs.lbs.LocationManager;
import com.cynetor.libs.location.BaiduLocationService;

import dc.android.libs.PermissionRequest;
import dc.android.libs.permission.PermissionCallback;
import dc.android.libs.swipe.SwipeDefaultFrameLayout;
import dc.android.libs.swipe.SwipeDefaultListenerImpl;
import dc.android.libs.swipe.SwipeFrameLayout;
import dc.android.libs.swipe.listener.SwipeListener;
import dc.core.Logger;

import lombok.Setter;

public class MonitorFilterFragment extends BaseFragment implements ListDataView {

    @BindView(R.id.layout_swipe)
    SwipeDefaultFrameLayout layoutSwipe;
    @BindView(R.id.tv_loading_failed)
    TextView tvLoadingFailed;
    @BindView(R.id.tv_cinema_name)
    TextView tvCinemaName;
    @BindView(R.id.iv_cinema_list)
    ImageView ivCinemaList;

    /**
     * Lombok generates setCountListener; it must be set before initListeners runs, because the
     * child list fragment receives whatever value is held at that moment.
     */
    @Setter
    private SizeListener countListener;

    /**
     * Holds the loaded cinemas; the other methods read them through getCinemas() and getCinema(0).
     */
    MonitorCinemaPresenter cinemaPresenter;
    /**
     * Created in initListeners. setCinema, setEmptyView and the click handler all call it, so they
     * depend on initListeners having run.
     */
    MonitorPlanListFragment contentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monitor_filter;
    }

    @Override
    public void refresh() {
        // Passes the latest coordinates (0, 0 until a location arrives) to the presenter before
        // the refresh starts, so the cinema load uses them.
        cinemaPresenter.setLocation(latitude, longitude);
        autoRefresh();
    }

    @Override
    public void autoRefresh() {
        if (layoutSwipe != null) {
            layoutSwipe.autoRefresh();
        }
    }

    @Override
    public void hideLoading() {
        // stopRefresh is called only while a refresh is running.
        if (layoutSwipe != null && layoutSwipe.isRefreshing()) {
            layoutSwipe.stopRefresh();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        contentFragment = MonitorFragmentFactory.newPlanListFragment(countListener);
        // The plan list is placed in R.id.layout_container through the child fragment manager,
        // which ties its lifecycle to this fragment.
        addFragment(getChildFragmentManager(), R.id.layout_container, contentFragment);
    }

    @Override
    protected void initData() {
        super.initData();
        layoutSwipe.setSwipeListener(
                new SwipeListener() {
                    @Override
                    public void onRefresh(SwipeFrameLayout swipeFrameLayout) {
                        // A pull lands here. The cached cinemas are cleared before loading, so the
                        // new list replaces the old one rather than extending it.
                        resetCinemas();
                    }

                    @Override
                    public boolean canRefresh(SwipeFrameLayout swipeFrameLayout, View targetView, View childView) {
                        // Pulling down is allowed only when the default check passes and the
                        // target view is scrolled to its top.
                        return SwipeDefaultListenerImpl.canPullDown(swipeFrameLayout, targetView, childView)
                                && TouchUtils.isAtTop(targetView);
                    }
                });
    }

    public void resetCinemas() {
        cinemaPresenter.getCinemas().clear();
        onRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        cinemaPresenter = new MonitorCinemaPresenterImpl<>();
        cinemaPresenter.attach(context, this);
        // The presenter is set up before location setup, so it exists before any location or
        // permission callback can call refresh().
        cinemaPresenter.init(-1);

        // The shared LocationManager is started and given a GPS-only provider that reports to
        // locationListener. Locating itself begins only from startLocating, after the permission
        // is granted.
        LocationManager.getInstance().start();
        BaiduLocationService service = new BaiduLocationService(getContext(), locationListener);
        service.setGpsOnly(true);
        LocationManager.getInstance().setProvider(service);
    }

    @Override
    public void initState() {
        super.initState();
        PermissionRequest.of(context)
                .setPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .setCallback(
                        new PermissionCallback() {
                            @Override
                            protected void onPermissionResult(
                                    boolean isAllGranted,
                                    boolean hasDenied,
                                    boolean hasRationale) {
                                // Location starts only when the location permission is granted:
                                // the first flag means all were (always so below API 23, where no
                                // lists are handed over), else the granted list tells. Otherwise
                                // cinemas load at once with the current coordinates.
                                if (isAllGranted || grantedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                    LocationManager.getInstance().startLocating();
                                } else {
                                    refresh();
                                }
                            }
                        })
                .request();
    }

    @Override
    public void onReload() {
        super.onReload();
        refresh();
    }

    /**
     * Both coordinates default to 0 and are overwritten by a location fix.
     */
    double latitude;
    double longitude = 0;

    @Override
    public void onRefresh() {
        super.onRefresh();
        cinemaPresenter.loadCinemas();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // LocationManager is a shared singleton; it is destroyed here, and the presenter is
        // detached.
        LocationManager.getInstance().destroy();
        cinemaPresenter.detachView();
    }

    /**
     * Both outcomes end in refresh(). A fix stores its coordinates first; an error keeps the
     * previous ones (0, 0 if none has arrived).
     */
    LocationCallback locationListener = new LocationCallback() {
        @Override
        public void onLocation(LocationBean locationBean, String address) {
            Logger.log(getClass().getName(), locationBean, address);
            // Locating stops after a fix, so the coordinates are taken once for each
            // startLocating.
            LocationManager.getInstance().stop();
            LocationManager.getInstance().addCallback(MonitorFilterFragment.this.locationListener);
            latitude = locationBean.getLatitude();
            longitude = locationBean.getLongitude();
            refresh();
        }

        @Override
        public void onError(String msg) {
            Logger.log(getClass().getName(), msg);
            refresh();
        }
    };

    /**
     * Both the name and the arrow lead here. The picker receives the child list's current keyword,
     * which holds the selected cinema id after setCinema.
     */
    @OnClick({R.id.tv_cinema_name, R.id.iv_cinema_list})
    public void onViewClickedContent(View v) {
        switch (v.getId()) {
            case R.id.iv_cinema_list:
            case R.id.tv_cinema_name:
                // 如果只有一个，禁止列表进入
                if (cinemaPresenter.getCinemas().size() != 1) {
                    // Request code 1 must match the case in onActivityResult(), which applies the
                    // chosen cinema.
                    MonitorDispatcher.openMonitorCinemaList(this, 1, contentFragment.getKeyword());
                }
                break;
        }
    }

    @Override
    public void notifyChanged() {
        // The arrow shows only when there is more than one cinema: 1 cinema gives INVISIBLE, 3
        // give VISIBLE.
        ivCinemaList.setVisibility(cinemaPresenter.getCinemas().size() > 1 ? View.VISIBLE : View.INVISIBLE);
        hideLoading();
        // Pull-to-refresh is turned off after a successful load. Only setEmptyView with VISIBLE
        // turns it back on.
        layoutSwipe.setEnabled(false);

        // 默认选中第一个
        MonitorCinemaListBean.CinemaBean cinemaBean = cinemaPresenter.getCinema(0);
        // getCinema(0) may return null, in which case no cinema is selected and the child list is
        // not reloaded.
        if (cinemaBean != null) setCinema(cinemaBean.getCinemaId(), cinemaBean.getCinemaName());
    }

    @Override
    public void setEmptyView(int visibility, String msg) {
        Logger.log(getClass().getSimpleName(), visibility, msg);
        // VISIBLE shows the failure message, hides the cinema views, resets the content list and
        // re-enables pulling so the user can retry.
        if (visibility == View.VISIBLE) tvLoadingFailed.setText(msg);
        // INVISIBLE rather than GONE keeps the failure text's space in the layout. Any value other
        // than VISIBLE shows the cinema name and shows the arrow only when there is more than one
        // cinema.
        tvLoadingFailed.setVisibility(
                visibility == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
        tvCinemaName.setVisibility(visibility == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        ivCinemaList.setVisibility(visibility == View.VISIBLE || cinemaPresenter.getCinemas().size() <= 1 ? View.INVISIBLE : View.VISIBLE);
        if (visibility == View.VISIBLE) {
            contentFragment.resetList();
            layoutSwipe.setEnabled(true);
        }
        hideLoading();
    }

    /**
     * The label and the child's keyword are updated before the child reloads, so the reload
     * queries the new cinema.
     */
    private void setCinema(String cinemaId, String cinemaName) {
        tvCinemaName.setText(cinemaName);
        contentFragment.setKeyword(cinemaId);
        refreshContent();
    }

    public void refreshContent() {
        contentFragment.onReload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(getClass().getSimpleName(), requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the current cinema stays.
        if (Activity.RESULT_OK != resultCode) return;
        switch (requestCode) {
            case 1:
                // The picker returns the cinema id under "var1" and its name under "var2".
                setCinema(data.getStringExtra("var1"), data.getStringExtra("var2"));
                break;
        }
    }
}
