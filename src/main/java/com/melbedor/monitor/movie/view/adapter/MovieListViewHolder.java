/*
 * Row holder for one movie in the grid, laid out from item_put_movie_list as its LayoutRes
 * annotation names. The constructor binds the poster and name views and scales the row. bind,
 * called by the adapter for each row, loads the cover at a 2:3 size ratio, keyed by the cover's
 * url and source, and sets the movie name.
 */
package com.melbedor.monitor.movie.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbedor.monitor.VsfApplication;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.domain.MovieBean;
import com.cynetor.libs.pic.ImageProxy;
import com.cynetor.libs.pic.ProxyImageLoader;

import dc.android.annotation.LayoutRes;
import dc.android.ui.adapter.RecyclerAdapter;
import dc.android.common.util.AutoLayoutUtils;

@LayoutRes(value = R.layout.item_put_movie_list)
public class MovieListViewHolder extends RecyclerAdapter.ViewHolder<MovieBean> {
    @BindView(R.id.iv_movie_list_movie_poster)
    ImageView ivMoviePoster;
    @BindView(R.id.iv_movie_list_movie_name)
    TextView tvMovieName;

    public MovieListViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
        AutoLayoutUtils.auto(v);
    }

    private void bindData(MovieBean movieBean, int pos) {
        MovieBean.coverUrlBean coverUrlBean = movieBean.getCoverUrl();
        // Without a cover no image request is made. The poster a recycled row showed is cleared.
        if (coverUrlBean != null) {
            ProxyImageLoader.optionsFor(VsfApplication.getInstance(), ImageProxy.SizeType.RATIO_2_3)
                    .setTarget(ivMoviePoster)
                    .setCacheKey(coverUrlBean.getUrl(), coverUrlBean.getSource())
                    .execute();
        } else {
            ivMoviePoster.setImageDrawable(null);
        }
        // TextView.setText with a null name shows empty text.
        tvMovieName.setText(movieBean.getMovieName());
    }

    @Override
    public void bind(MovieBean model, RecyclerAdapter adapter, Context context, int pos) {
        bindData(model, pos);
    }
}
