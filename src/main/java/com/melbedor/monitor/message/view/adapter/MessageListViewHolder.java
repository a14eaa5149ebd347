/*
 * Draws one message row. The constructor binds the row's views from its layout and scales them
 * with the auto-layout helper. Each bind fills in the type label, the message text, the formatted
 * publish time and the icon. The icon is loaded into ivIcon through the image loader with a 1:1
 * size type, using the icon's URL and source both as its address and as its cache key.
 */
package com.melbedor.monitor.message.view.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbedor.common.utils.DateUtils;
import com.melbedor.monitor.VsfApplication;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.domain.MessageListBean;
import com.cynetor.libs.pic.ImageProxy;
import com.cynetor.libs.pic.ImageUrlBean;
import com.cynetor.libs.pic.ProxyImageLoader;

import dc.android.annotation.LayoutRes;
import dc.android.ui.adapter.RecyclerAdapter;
import dc.android.common.util.AutoLayoutUtils;

/**
 * 消息中心展示列表item
 */
@LayoutRes(value = R.layout.item_message_list)
public class MessageListViewHolder extends RecyclerAdapter.ViewHolder<MessageListBean.MessageBean> {

    @BindView(R.id.iv_message_list_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_message_list_type)
    TextView tvType;
    @BindView(R.id.tv_message_list_time)
    TextView tvTime;
    @BindView(R.id.tv_message_list_content)
    TextView tvContent;
    @BindView(R.id.layout_message_list_item)
    ConstraintLayout layoutItem;

    public MessageListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        AutoLayoutUtils.auto(itemView);
    }

    @Override
    public void bind(MessageListBean.MessageBean data, RecyclerAdapter registry, Context context, int position) {
        bindMessage(data);
    }

    /**
     * The text fields are set on every bind, which matters because rows are reused for different
     * messages.
     */
    private void bindMessage(MessageListBean.MessageBean data) {
        tvType.setText(data.getNotifyTypeShow());
        tvContent.setText(data.getMessageContent());
        tvTime.setText(DateUtils.formatRelativeTime(data.getPublishTime()));
        MessageListBean.IconBean iconBean = data.getIcon();
        // When the item has no icon, no image load is started for ivIcon, and the icon a recycled
        // row showed is cleared.
        if (iconBean != null) {
            ImageUrlBean imageUrlBean = new ImageUrlBean();
            imageUrlBean.setSource(iconBean.getSource());
            imageUrlBean.setUrl(iconBean.getUrl());
            // Uses the application context rather than the row's context.
            ProxyImageLoader.optionsFor(VsfApplication.getContext(), ImageProxy.SizeType.RATIO_1_1)
                    .setTarget(ivIcon)
                    .setCacheKey(iconBean.getUrl(), iconBean.getSource())
                    .execute();
        } else {
            ivIcon.setImageDrawable(null);
        }
    }

}
