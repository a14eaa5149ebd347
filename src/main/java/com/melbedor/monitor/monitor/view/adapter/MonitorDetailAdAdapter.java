/*
 * Shows movies as groups of an expandable list and each movie's ad list as that group's children.
 * getGroupCount and getChildrenCount size the tree from the movies list and each movie's ad list.
 * getGroupView and getChildView inflate a row only when no recycled view is given, cache a holder
 * in the view's tag, and refill the row's contents on every call. Child lookups for getChild and
 * getChildView both go through getAdItem, which returns null instead of reading a null or empty
 * movies list. The adapter keeps the list reference it was constructed with.
 */
package com.melbedor.monitor.monitor.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbedor.common.utils.NullUtils;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.domain.MonitorDetailBean;

import dc.android.common.util.AutoLayoutUtils;

import java.util.List;

public class MonitorDetailAdAdapter extends BaseExpandableListAdapter{
    private Context context;
    /**
     * Group order follows this list; a null list gives zero groups, and the child methods also
     * treat it as empty.
     */
    private List<MonitorDetailBean.MovieBean> movies;

    public MonitorDetailAdAdapter(Context context, List<MonitorDetailBean.MovieBean> movies) {
        this.context = context;
        this.movies = movies;
    }

    /**
     * Returns null when the movies list is null or empty or the movie at groupPosition is null;
     * otherwise it indexes that movie's ad list directly, so groupPosition 1 and childPosition 0
     * read movies.get(1).getAdList().get(0).
     */
    public MonitorDetailBean.AdBean getAdItem(int groupPosition, int childPosition){
        if(NullUtils.isEmpty(movies)){
            return null;
        }
        MonitorDetailBean.MovieBean movieBean = movies.get(groupPosition);
        if (null != movieBean) {
            return movieBean.getAdList().get(childPosition);
        }
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getAdItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the child's index within its group, just as the group id is the group's
        // index.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MonitorDetailAdItemHolder monitorDetailAdItemHolder;

        // The inflate call passes the parent with attachToRoot false, so the row gets the parent's
        // layout params but is not added to it. The holder is stored in the tag so recycled rows
        // skip findViewById. AutoLayoutUtils.auto runs only on a freshly inflated view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_monitor_detail_ad_list, parent, false);
            monitorDetailAdItemHolder = new MonitorDetailAdItemHolder(convertView);
            convertView.setTag(monitorDetailAdItemHolder);
            AutoLayoutUtils.auto(convertView);
        } else {
            monitorDetailAdItemHolder = (MonitorDetailAdItemHolder) convertView.getTag();
        }

        MonitorDetailBean.AdBean adBean = getAdItem(groupPosition, childPosition);
        // Only a non-null ad writes its name; otherwise the row keeps whatever text it already
        // had.
        if (adBean != null){
            monitorDetailAdItemHolder.adNameView.setText(adBean.getAdName());
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each missing level counts as no children: a null or empty list, a null movie, or a null
        // ad list all return 0.
        if(NullUtils.isEmpty(movies)){
            return 0;
        }
        MonitorDetailBean.MovieBean movieBean = movies.get(groupPosition);
        if (null == movieBean) {
            return 0;
        }

        List<MonitorDetailBean.AdBean> adList = movieBean.getAdList();
        if (null == adList) {
            return 0;
        }
        return adList.size();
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
        MonitorDetailGroupHolder monitorDetailGroupHolder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_monitor_detail_movie_list, parent, false);
            monitorDetailGroupHolder = new MonitorDetailGroupHolder(convertView);
            convertView.setTag(monitorDetailGroupHolder);
            AutoLayoutUtils.auto(convertView);
        }else {
            monitorDetailGroupHolder = (MonitorDetailGroupHolder) convertView.getTag();
        }

        // Read directly from the list; getGroupCount has already bounded groupPosition.
        MonitorDetailBean.MovieBean movieBean = movies.get(groupPosition);
        if (movieBean != null){
            monitorDetailGroupHolder.nameView.setText(movieBean.getMovieName());
            monitorDetailGroupHolder.statusView.setText(movieBean.getMovieStatusShow());
            // Both visibilities are reset before the branch because a recycled row may still carry
            // the hidden text and shown icon of a status-3 movie.
            monitorDetailGroupHolder.statusView.setVisibility(View.VISIBLE);
            monitorDetailGroupHolder.iconView.setVisibility(View.GONE);
            // Status 2 colours the text with color_404D66, status 3 hides the text and shows the
            // icon, and any other status colours the text with color_FF7A7A.
            if (2 == movieBean.getMovieStatus()){
                monitorDetailGroupHolder.statusView.setTextColor(context.getResources().getColor(R.color.color_404D66));
            }else if (3 == movieBean.getMovieStatus()){
                monitorDetailGroupHolder.statusView.setVisibility(View.GONE);
                monitorDetailGroupHolder.iconView.setVisibility(View.VISIBLE);
            }else {
                monitorDetailGroupHolder.statusView.setTextColor(context.getResources().getColor(R.color.color_FF7A7A));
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
     * Caches the name, status text and status icon views of the movie group layout.
     */
    private class MonitorDetailGroupHolder {
        TextView nameView;
        TextView statusView;
        ImageView iconView;
        public MonitorDetailGroupHolder(View view) {
            nameView = view.findViewById(R.id.tv_monitor_detail_name);
            statusView = view.findViewById(R.id.tv_monitor_detail_status);
            iconView = view.findViewById(R.id.iv_monitor_detail_status);
        }
    }

    /**
     * Caches the ad name view of the ad child layout.
     */
    private class MonitorDetailAdItemHolder {
        TextView adNameView;
        public MonitorDetailAdItemHolder(View view) {
            adNameView = view.findViewById(R.id.tv_monitor_detail_ad_item);
        }
    }
}
