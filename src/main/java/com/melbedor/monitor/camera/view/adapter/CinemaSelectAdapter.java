/*
 * Adapter for a cinema selection list in which each row shows a cinema's name, address, display
 * distance and a selected or unselected marker taken from its bean. Rows recycle their view
 * through a CinemaViewHolder kept in the view's tag, so inflation, AutoLayoutUtils scaling and
 * view lookups happen only when no view is supplied. The list is held by reference, not copied, so
 * changes to it or to its beans appear the next time rows are bound.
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
import com.melbedor.monitor.domain.CinemaSelectBean;

import dc.android.common.util.AutoLayoutUtils;

import java.util.List;

/**
 * 影院列表选择适配器
 */

public class CinemaSelectAdapter extends BaseAdapter {

    public Context context;
    /**
     * May be null; getCount then reports zero rows, so the list widget asks getItem and getView
     * for no position.
     */
    public List<CinemaSelectBean.CinemaBean> cinemas;

    public CinemaSelectAdapter(Context context, List<CinemaSelectBean.CinemaBean> cinemas) {
        this.context = context;
        this.cinemas = cinemas;
    }

    @Override
    public int getCount() {
        return cinemas != null ? cinemas.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Indexes the list directly, so it is valid only for positions below getCount.
        return cinemas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {
        CinemaViewHolder holder;
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.item_select_cinema_list, viewGroup, false);
            // Runs only on a freshly inflated view; recycled views were already scaled when they
            // were first created.
            AutoLayoutUtils.auto(contentView);
            holder = new CinemaViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (CinemaViewHolder) contentView.getTag();
        }
        CinemaSelectBean.CinemaBean bean = cinemas.get(i);
        if (bean != null) {
            // The isHasSelectCinema flag picks between the select and unselect shape drawables.
            holder.selectIcon.setImageResource(bean.isHasSelectCinema()
                    ? R.drawable.shape_select_cinema_movie : R.drawable.shape_unselect_cinema_movie);
            holder.nameView.setText(StringUtils.nullToEmpty(bean.getCinemaName()));
            holder.addressView.setText(StringUtils.nullToEmpty(bean.getAddress()));
            holder.distanceView.setText(StringUtils.nullToEmpty(bean.getCinemaDistanceShow()));
            // Only position 0 shows the near label. The else branch must hide it explicitly,
            // because a view recycled from row 0 (for example, reused for row 7) would otherwise
            // keep the label visible.
            if (i == 0) {
                holder.nearView.setVisibility(View.VISIBLE);
            } else {
                holder.nearView.setVisibility(View.GONE);
            }
        }
        return contentView;
    }

    /**
     * Caches the five child views of one row, so that getView does not look them up on every bind.
     */
    private class CinemaViewHolder {
        public TextView nameView;
        public TextView addressView;
        public ImageView selectIcon;
        public TextView distanceView;
        public TextView nearView;

        public CinemaViewHolder(View contentView) {
            selectIcon = contentView.findViewById(R.id.iv_select_cinema_icon_item);
            nameView = contentView.findViewById(R.id.tv_select_cinema_name_item);
            addressView = contentView.findViewById(R.id.tv_select_cinema_address_item);
            distanceView = contentView.findViewById(R.id.tv_select_cinema_distance_item);
            nearView = contentView.findViewById(R.id.tv_select_cinema_near_item);
        }
    }
}
