/*
 * Shows the cinemas passed in the intent under "cinemaList" and marks the one at the incoming
 * "position" as selected. The screen always closes with RESULT_OK and a "position" extra. Tapping
 * a row returns that row's index, while the back arrow and the back key return the incoming
 * position unchanged.
 */
package com.melbedor.monitor.camera.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbedor.monitor.camera.view.adapter.CinemaSelectAdapter;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.domain.CinemaSelectBean;
import com.melbedor.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CinemaSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_select_movie_list)
    ListView lvList;

    private CinemaSelectBean cinemaListBean;
    /**
     * The starting selection from the intent, defaulting to 0; it is also the result when the user
     * leaves without picking.
     */
    private int selectedPosition;
    private CinemaSelectAdapter adapter;
    private List<CinemaSelectBean.CinemaBean> cinemas = new ArrayList<>();


    @Override
    protected void initLayout() {
        super.initLayout();
        applyContentLayout(true, R.layout.activity_select_movie, false, getResources().getColor(R.color.color_236CD2));
        // Read in initLayout so that initData can use both values.
        cinemaListBean = getIntent().getParcelableExtra("cinemaList");
        selectedPosition = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void initData() {
        super.initData();
        tvTitle.setText(getResources().getString(R.string.select_cinema));
        if (cinemaListBean != null) {
            List<CinemaSelectBean.CinemaBean> cinemaBeans = cinemaListBean.getCinemaList();
            // A null or empty list leaves the adapter with no rows; otherwise selectedPosition
            // must be a valid index, or get throws.
            if (cinemaBeans != null && !cinemaBeans.isEmpty()) {
                cinemas.clear();
                // The flag is set on the bean itself, and addAll puts the same beans into the list
                // the adapter shows.
                cinemaBeans.get(selectedPosition).setHasSelectCinema(true);
                cinemas.addAll(cinemaBeans);
            }
        }
        adapter = new CinemaSelectAdapter(this, cinemas);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClickedTitle(View view) {
        Intent intent = new Intent();
        // Returns the incoming position, the same result onBackPressed gives.
        intent.putExtra("position", selectedPosition);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("position", selectedPosition);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the tapped bean ends up flagged before the result is sent and the screen closes.
        final int size = cinemas.size();
        for (int i = 0; i < size; i++) {
            CinemaSelectBean.CinemaBean bean = cinemas.get(i);
            if (position == i) {
                bean.setHasSelectCinema(true);
            } else {
                bean.setHasSelectCinema(false);
            }
        }
        adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

}
