/*
 * Adapter for a movie selection list in which each row shows a movie name and a marker that
 * reflects the bean's isHasSelect flag. As in the cinema adapter, a MovieViewHolder stored in the
 * row's tag lets recycled rows skip inflation, AutoLayoutUtils scaling and view lookups.
 */
package com.melbedor.monitor.camera.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetor.livebus.StringUtils;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.domain.MovieSelectBean;

import dc.android.common.util.AutoLayoutUtils;

import java.util.List;

/**
 * 电影选择适配器
 */

public class MovieSelectAdapter extends BaseAdapter {

    private Context context;
    private List<MovieSelectBean.MovieBean> movies;

    public MovieSelectAdapter(Context context, List<MovieSelectBean.MovieBean> movies) {
        this.context = context;
        this.movies = movies;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so no position is ever requested from it.
        return movies != null ? movies.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Indexes the list directly and relies on the position being below getCount.
        return movies.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {
        MovieViewHolder holder;
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.item_select_movie_list, viewGroup, false);
            // Scales the new view once; recycled views reach the else branch already scaled.
            AutoLayoutUtils.auto(contentView);
            holder = new MovieViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (MovieViewHolder) contentView.getTag();
        }
        MovieSelectBean.MovieBean bean = movies.get(i);
        if (bean != null) {
            // Uses the same two shape drawables as the cinema adapter, so the marker looks the
            // same in both lists.
            holder.selectIcon.setImageResource(bean.isHasSelect()
                    ? R.drawable.shape_select_cinema_movie : R.drawable.shape_unselect_cinema_movie);
            holder.nameView.setText(StringUtils.nullToEmpty(bean.getMovieName()));
        }
        return contentView;
    }

    /**
     * Inner class that holds the marker and name views of one row.
     */
    private class MovieViewHolder {
        public TextView nameView;
        public ImageView selectIcon;

        public MovieViewHolder(View contentView) {
            selectIcon = contentView.findViewById(R.id.iv_select_movie_icon_item);
            nameView = contentView.findViewById(R.id.tv_select_movie_name_item);
        }
    }
}
