/*
 * Shows the movies passed in the intent under "movieList" and marks the one at the incoming
 * "position" through setHasSelect. The screen always finishes with RESULT_OK and a "position"
 * extra. A tapped row sends its own index, while the back arrow and the back key send the original
 * position back.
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

import com.melbedor.monitor.camera.view.adapter.MovieSelectAdapter;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.domain.MovieSelectBean;
import com.melbedor.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MovieSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_select_movie_list)
    ListView lvList;

    private MovieSelectBean movieListBean;
    /**
     * The starting index from the intent, defaulting to 0; it is sent back unchanged if the user
     * leaves without tapping a row.
     */
    private int selectedPosition;
    private MovieSelectAdapter adapter;
    private List<MovieSelectBean.MovieBean> movies = new ArrayList<>();


    @Override
    protected void initLayout() {
        super.initLayout();
        applyContentLayout(true, R.layout.activity_select_movie, false, getResources().getColor(R.color.color_236CD2));
        // Both extras are read here so initData finds them ready.
        movieListBean = getIntent().getParcelableExtra("movieList");
        selectedPosition = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void initData() {
        super.initData();
        tvTitle.setText(getResources().getString(R.string.select_movie));
        if (movieListBean != null) {
            List<MovieSelectBean.MovieBean> movieBeans = movieListBean.getMovieList();
            // A null or empty list gives an empty adapter; otherwise selectedPosition must be in
            // range, since get throws for a bad index.
            if (movieBeans != null && !movieBeans.isEmpty()) {
                movies.clear();
                // The flag is set on the shared bean, and the adapter shows that same object after
                // addAll.
                movieBeans.get(selectedPosition).setHasSelect(true);
                movies.addAll(movieBeans);
            }
        }
        adapter = new MovieSelectAdapter(this, movies);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClickedTitle(View view) {
        Intent intent = new Intent();
        // Sends back the incoming position, just like onBackPressed.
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
        // Clears every flag except the tapped row's, then returns that row's index and closes.
        final int size = movies.size();
        for (int i = 0; i < size; i++) {
            MovieSelectBean.MovieBean bean = movies.get(i);
            if (position == i) {
                bean.setHasSelect(true);
            } else {
                bean.setHasSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }
}
