/*
 * Screen that shows the movies of one order. launch passes the order detail as a Parcelable extra,
 * and initLayout sets the content layout and reads the detail back. initView sets the title and,
 * only when the detail holds a non-empty movie list, adds a MovieListFragment built from that list
 * to layout_movie_list. With no detail or no movies the container stays empty; the back icon
 * finishes the screen.
 */
package com.melbedor.monitor.movie.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbedor.common.utils.IntentUtil;
import com.melbedor.common.utils.NullUtils;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.domain.MovieBean;
import com.melbedor.monitor.domain.OrderDetailBean;
import com.melbedor.monitor.movie.view.MovieListFragmentFactory;
import com.melbedor.monitor.movie.view.list.MovieListFragment;
import com.melbedor.ui.BaseActivity;

import dc.android.common.util.FragmentUtils;

import java.util.List;

public class MovieListActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_movie_list)
    FrameLayout layoutMovieList;
    /**
     * Null when the intent has no extra under "movieList", in which case initView adds no
     * fragment.
     */
    private OrderDetailBean orderDetail;

    /**
     * The whole order detail travels under the "movieList" key. initLayout must read the same key.
     */
    public static void launch(OrderDetailBean orderDetail) {
        Intent intent = new Intent();
        // OrderDetailBean must implement Parcelable, or this cast throws at runtime.
        intent.putExtra("movieList", (android.os.Parcelable) orderDetail);
        IntentUtil.start(intent, MovieListActivity.class);
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        applyContentLayout(true, R.layout.activity_put_movie_list, false, getResources().getColor(R.color.color_236CD2));
        orderDetail = getIntent().getParcelableExtra("movieList");
    }

    @SuppressLint("CommitTransaction")
    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(getResources().getString(R.string.look_put_movie));
        if (orderDetail != null) {
            List<MovieBean> movieList = orderDetail.getMovieList();
            if (!NullUtils.isEmpty(movieList)) {
                // Index 0 travels as "var1", which the fragment reads into its page type.
                MovieListFragment fragment = MovieListFragmentFactory.newInstance(0, movieList);
                FragmentUtils.add(getSupportFragmentManager(), R.id.layout_movie_list, fragment);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClickedTitle() {
        finish();
    }
}
