/*
 * Shows the same movie-to-ads tree as an expandable list, using an ad-group layout for movie rows
 * and a movie-list layout for ad rows. Group views show a name with a string-resource default,
 * plus a status drawn as coloured text or an icon. Child views show only the ad name. Each row's
 * holder is cached in the view tag so recycled rows are refilled without new lookups. Child
 * lookups read the movies list without checking for null, so callers must provide non-null movies
 * and index ranges taken from the counts.
 */
package com.melbedor.monitor.monitor.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetor.livebus.StringUtils;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.domain.MonitorDetailBean;

import dc.android.common.util.AutoLayoutUtils;

import java.util.List;

public class MonitorDetailMovieAdapter extends BaseExpandableListAdapter{
    private Context context;
    private List<MonitorDetailBean.MovieBean> movies;

    public MonitorDetailMovieAdapter(Context context, List<MonitorDetailBean.MovieBean> movies) {
        this.context = context;
        this.movies = movies;
    }

    /**
     * Requires a non-null movies list, a non-null movie with a non-null ad list, and indexes
     * within range; any gap throws instead of returning null.
     */
    public MonitorDetailBean.AdBean getAdItem(int groupPosition, int childPosition){
        MonitorDetailBean.MovieBean movieBean = movies.get(groupPosition);
        return movieBean.getAdList().get(childPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getAdItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MonitorDetailAdHolder monitorDetailAdHolder;

        if (convertView == null) {
            // Ad rows reuse the movie-list layout; their holder reads the name view from that
            // layout.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_monitor_detail_movie_list, null);
            monitorDetailAdHolder = new MonitorDetailAdHolder(convertView);
            convertView.setTag(monitorDetailAdHolder);
            AutoLayoutUtils.auto(convertView);
        } else {
            monitorDetailAdHolder = (MonitorDetailAdHolder) convertView.getTag();
        }

        MonitorDetailBean.AdBean adBean = getAdItem(groupPosition, childPosition);
        if (adBean != null){
            monitorDetailAdHolder.adNameView.setText(adBean.getAdName());
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null ad list counts as zero children, but the movie itself must be non-null.
        List<MonitorDetailBean.AdBean> adList = movies.get(groupPosition).getAdList();
        return adList == null ? 0 : adList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return movies.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return movies == null ? 0 : movies.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MonitorDetailMovieHolder monitorDetailMovieHolder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_monitor_detail_ad_group_list,null);
            monitorDetailMovieHolder = new MonitorDetailMovieHolder(convertView);
            convertView.setTag(monitorDetailMovieHolder);
            AutoLayoutUtils.auto(convertView);
        }else {
            monitorDetailMovieHolder = (MonitorDetailMovieHolder) convertView.getTag();
        }

        MonitorDetailBean.MovieBean movieBean = movies.get(groupPosition);
        if (movieBean != null){
            // The movie name goes through StringUtils.getStringOrDefault, with the all_put_ad
            // string resource as the default.
            monitorDetailMovieHolder.nameView.setText(StringUtils.getStringOrDefault(movieBean.getMovieName(),R.string.all_put_ad));
            monitorDetailMovieHolder.statusView.setText(movieBean.getMovieStatusShow());
            // Visibilities are reset first so that a recycled row does not keep the icon-only
            // state left by status 3.
            monitorDetailMovieHolder.statusView.setVisibility(View.VISIBLE);
            monitorDetailMovieHolder.statusIconView.setVisibility(View.GONE);
            // Status 2 uses color_404D66 text, status 3 swaps the text for the icon, and any other
            // value uses color_FF7A7A text.
            if (2 == movieBean.getMovieStatus()){
                monitorDetailMovieHolder.statusView.setTextColor(context.getResources().getColor(R.color.color_404D66));
            }else if (3 == movieBean.getMovieStatus()){
                monitorDetailMovieHolder.statusView.setVisibility(View.GONE);
                monitorDetailMovieHolder.statusIconView.setVisibility(View.VISIBLE);
            }else {
                monitorDetailMovieHolder.statusView.setTextColor(context.getResources().getColor(R.color.color_FF7A7A));
            }
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The ids point into the ad-group layout, which has its own status text and icon ids.
     */
    private class MonitorDetailMovieHolder {
        TextView nameView;
        TextView statusView;
        ImageView statusIconView;
        public MonitorDetailMovieHolder(View view) {
            nameView = view.findViewById(R.id.tv_monitor_detail_name);
            statusView = view.findViewById(R.id.tv_monitor_detail_ad_status);
            statusIconView = view.findViewById(R.id.iv_monitor_detail_ad_status);
        }
    }

    /**
     * Reads tv_monitor_detail_name because child rows are inflated from the movie-list layout.
     */
    private class MonitorDetailAdHolder {
        TextView adNameView;
        public MonitorDetailAdHolder(View view) {
            adNameView = view.findViewById(R.id.tv_monitor_detail_name);
        }
    }
}
