/*
 * Fills a row of the monitor list from one monitor item. The constructor binds four views through
 * ButterKnife and scales them with AutoLayoutUtils. The recycler adapter then calls bind for each
 * item, which stores the item with its adapter, context and position and calls refreshViews to
 * write the logo, cinema name, order count and ad count.
 */
package com.melbedor.monitor.monitor.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbedor.common.utils.NullUtils;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.domain.MonitorListBean;
import com.cynetor.libs.pic.ImageProxy;
import com.cynetor.libs.pic.ProxyImageLoader;

import dc.android.annotation.LayoutRes;
import dc.android.ui.adapter.RecyclerAdapter;
import dc.android.common.util.AutoLayoutUtils;

/**
 * The layout named here must contain every id bound below, or the required-view lookup fails at
 * construction.
 */
@LayoutRes(value = R.layout.item_monitor_list)
public class MonitorListViewHolder extends RecyclerAdapter.ViewHolder<MonitorListBean.MonitorBean> {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_movie_count)
    TextView tvMovieCount;

    /**
     * Protected so that a subclass overriding refreshViews can read the current item.
     */
    protected MonitorListBean.MonitorBean monitorBean;
    private Context context;
    private RecyclerAdapter adapter;
    private int position;

    public MonitorListViewHolder(View itemView) {
        super(itemView);
        // Binding must happen before any bind call, because refreshViews writes to the bound
        // fields.
        ButterKnife.bind(this, itemView);
        AutoLayoutUtils.auto(itemView);
    }

    /**
     * Requires bind to have set monitorBean first. Every view is rewritten on each call
     * because the holder is reused for other rows.
     */
    protected void refreshViews() {
        // The image request uses the 1:1 size option and is issued for every row. Visibility is
        // decided afterwards, so a row with an empty cover URL hides the logo.
        ProxyImageLoader.optionsFor(ImageProxy.SizeType.RATIO_1_1).
                setTarget(ivLogo)
                .setUrl(monitorBean.getCoverUrl())
                .execute();
        ivLogo.setVisibility(NullUtils.isEmpty(monitorBean.getCoverUrl()) ?
                View.GONE : View.VISIBLE);

        tvName.setText(monitorBean.getCinemaName());
        tvOrderCount.setText(monitorBean.getOrderCountShow());
        tvMovieCount.setText(monitorBean.getAdCountShow());
    }

    @Override
    public void bind(MonitorListBean.MonitorBean item, RecyclerAdapter adapter, Context context, int position) {
        this.context = context;
        this.monitorBean = item;
        this.adapter = adapter;
        this.position = position;
        refreshViews();
    }
}
