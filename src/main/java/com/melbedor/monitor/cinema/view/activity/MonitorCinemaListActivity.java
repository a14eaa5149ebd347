/*
 * Hosts a cinema-picker fragment and returns the cinema the user picks to the caller. start()
 * passes the current cinema ID in extra "var1", and initData() reads it and adds the fragment
 * together with cinemaChooseListener. A pick from the fragment comes back through that listener,
 * which sets RESULT_OK with the chosen cinema's ID and name and then finishes.
 */
package com.melbedor.monitor.cinema.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.cinema.listener.CinemaChangeListener;
import com.melbedor.monitor.cinema.view.CinemaFragmentFactory;
import com.melbedor.monitor.domain.MonitorCinemaListBean;
import com.melbedor.ui.BaseActivity;

import dc.android.fragment.BaseFragment;
import dc.android.common.DeviceUtils;

/**
 * classDescribe：监控影院列表
 */
public class MonitorCinemaListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Forwards the bean the fragment reports straight to returnSelectedCinema().
     */
    private CinemaChangeListener cinemaChooseListener = (bean) -> returnSelectedCinema(bean);

    private void returnSelectedCinema(MonitorCinemaListBean.CinemaBean data) {
        Intent intent = new Intent();
        // The result reuses the key "var1" for the ID and "var2" for the name, so callers must
        // read them under those keys.
        intent.putExtra("var1", data.getCinemaId());
        intent.putExtra("var2", data.getCinemaName());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * context must be a BaseFragment or a dc.android.base.activity.BaseActivity; any other object causes a
     * ClassCastException. A fragment gets the result back through launchForResult.
     */
    public static void start(Object context, int requestCode, String cinemaId) {
        // The intent is built on the application context, so the launch itself goes through the
        // fragment or activity that was passed in.
        Intent intent = new Intent(DeviceUtils.getAppContext(), MonitorCinemaListActivity.class);
        intent.putExtra("var1", cinemaId);
        if (context instanceof BaseFragment) {
            ((BaseFragment) context).launchForResult(intent, requestCode);
        } else {
            ((dc.android.base.activity.BaseActivity) context).startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        setTitleBarStyle(R.layout.activity_cinema_list_monitor);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(R.string.cinema_choose_monitor);
    }

    @Override
    protected void initData() {
        super.initData();
        String cinemaId = getIntent().getStringExtra("var1");
        // The incoming cinema ID goes to the fragment together with the listener that ends this
        // screen.
        addFragment(R.id.layout_container, CinemaFragmentFactory.newCinemaMonitorFragment(cinemaId, cinemaChooseListener));
    }

    @OnClick(R.id.iv_back)
    public void onViewClickedTitle() {
        finish();
    }
}
