/*
 * Screen showing one cinema's monitor detail inside a MonitorDetailFragment. start packs the
 * cinema id and day type into an Intent, and initContent sets the layout and reads them back.
 * initViews builds the fragment with this activity as its LoadingView, and initData starts an
 * automatic refresh. Swipe refreshes are forwarded to the fragment, and the back icon finishes the
 * activity.
 */
package com.melbedor.monitor.monitor.view.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbedor.common.utils.IntentUtil;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.monitor.view.MonitorFragmentFactory;
import com.melbedor.monitor.monitor.view.fragment.MonitorDetailFragment;
import com.melbedor.ui.SwipeLoadingActivity;
import com.melbedor.ui.callback.LoadingView;

public class MonitorDetailActivity extends SwipeLoadingActivity implements LoadingView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private MonitorDetailFragment detailFragment;
    private int dayType;
    private String cinemaId;

    public static void start(String cinemaId, int dayType) {
        Intent intent = new Intent();
        intent.putExtra("cinemaId", cinemaId);
        intent.putExtra("dayType", dayType);
        IntentUtil.startActivity(intent, MonitorDetailActivity.class);
    }

    @Override
    protected void initContent() {
        super.initContent();
        applyContentLayout(true, R.layout.activity_monitor_detail, false,
                getResources().getColor(R.color.color_236CD2));

        // A missing dayType extra falls back to 0; a missing cinemaId leaves null, which is passed
        // on to the fragment as is.
        dayType = getIntent().getIntExtra("dayType", 0);
        cinemaId = getIntent().getStringExtra("cinemaId");
    }

    @Override
    protected void initViews() {
        super.initViews();

        tvTitle.setText(getResources().getString(R.string.monitor_detail));

        detailFragment = MonitorFragmentFactory.newDetailFragment(dayType, cinemaId, this);

        addFragment(R.id.layout_container, detailFragment);
    }

    @Override
    protected void initData() {
        super.initData();

        postAutoRefresh();
    }

    @OnClick(R.id.iv_back)
    public void onViewClickedTitle() {
        finish();
    }

    @Override
    public void onSwipeRefresh() {
        super.onSwipeRefresh();

        // detailFragment is set in initViews, so this relies on initViews having run before any
        // swipe refresh.
        detailFragment.onRefresh();
    }
}
