/*
 * Renders one unpublish item: its video name, off date and tip, plus one row for each cinema in
 * getCinemaList, whose status button can start an unpublish. A ready cinema's button builds a
 * ConfirmDialog from the item's and the cinema's ids. When that dialog reports the removal, the
 * button takes the already-unpublished look and the adapter's item click listener is told, with
 * this holder's position. bind must store context, adapter and position before bindData, since the
 * inflation and the confirm callback both use them.
 */
package com.melbedor.monitor.order.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.domain.UnpublishListBean;
import com.melbedor.monitor.order.view.confirm.ConfirmDialog;

import dc.android.ui.adapter.RecyclerAdapter;
import dc.android.annotation.LayoutRes;
import dc.android.common.util.AutoLayoutUtils;

@LayoutRes(value = R.layout.item_unpublish_list)
public class UnpublishListViewHolder extends RecyclerAdapter.ViewHolder<UnpublishListBean.UnpublishBean>{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.layout_cinema)
    LinearLayout layoutCinema;
    protected UnpublishListBean.UnpublishBean item;
    private Context context;
    private RecyclerAdapter adapter;
    private int position;

    public UnpublishListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        AutoLayoutUtils.auto(itemView);
    }

    private void showConfirmDialog(UnpublishListBean.CinemaBean cinemaBean,View view){
        // The dialog's sure text is unpublish_confirm and its cancel text is empty; the content
        // puts the video and cinema names into unpublish_format.
        ConfirmDialog confirmDialog=new ConfirmDialog(context,context.getString(R.string.unpublish_confirm),"",context.getString(R.string.unpublish_format,item.getVideoName(),cinemaBean.getCinemaName()));
        confirmDialog.setParams(item.getOffDate(),item.getResourceId(),cinemaBean.getCinemaId(),item.getOrderId());
        confirmDialog.setListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // On success the clicked view is restyled like status 2 and loses its listener, so
                // it cannot start a second removal.
                view.setBackgroundResource(R.drawable.shape_btn_radius25_transparent);
                ((TextView)view).setTextColor(context.getResources().getColor(R.color.color_404D66));
                ((TextView)view).setText(R.string.unpublish_status_already);
                view.setOnClickListener(null);
                // The adapter needs an item click listener set; the parent list learns of the
                // change through it, with this row's position.
                adapter.getOnItemClickListener().onClick(position,view);
            }
        });
    }

    protected void bindData(){
        tvTitle.setText(item.getVideoName());
        tvTime.setText(item.getOffDateShow());
        tvTips.setText(item.getOffDateTip());
        // Old cinema rows are cleared first, because a reused holder still holds the rows of its
        // previous item.
        layoutCinema.removeAllViews();
        for(UnpublishListBean.CinemaBean bean:item.getCinemaList()){
            View view= LayoutInflater.from(context).inflate(R.layout.item_unpublish_cinema,null);
            AutoLayoutUtils.auto(view);
            ((TextView)view.findViewById(R.id.tv_cinema_name)).setText(bean.getCinemaName());
            TextView statusView=view.findViewById(R.id.tv_unpublish_status);
            // Only statuses 1 and 2 restyle the button; any other status keeps the inflated
            // layout's default look and gets no click handler.
            switch (bean.getStatus()){
                case 1:
                    statusView.setText(R.string.unpublish_status_ready);
                    statusView.setBackgroundResource(R.drawable.shape_btn_radius25_3c8eff);
                    statusView.setTextColor(context.getResources().getColor(R.color.white));
                    // The clicked view is passed along so the confirm callback restyles exactly
                    // that button.
                    statusView.setOnClickListener(clickedView -> showConfirmDialog(bean,clickedView));
                    break;
                case 2:
                    statusView.setText(R.string.unpublish_status_already);
                    statusView.setBackgroundResource(R.drawable.shape_btn_radius25_transparent);
                    statusView.setTextColor(context.getResources().getColor(R.color.color_404D66));
                    break;
            }
            layoutCinema.addView(view);
        }
    }

    @Override
    public void bind(UnpublishListBean.UnpublishBean item, RecyclerAdapter adapter, Context context, int position) {
        this.context=context;
        this.item=item;
        this.adapter=adapter;
        this.position=position;
        bindData();
    }

}
