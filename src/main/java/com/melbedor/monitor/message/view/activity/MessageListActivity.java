/*
 * Hosts the message list screen. It lays out a titled page with a back button, sets the title
 * text, and adds a new message list fragment into the content container. start launches the
 * activity, initContent applies the layout before initViews fills it in, and the back button
 * finishes the activity.
 */
package com.melbedor.monitor.message.view.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbedor.common.utils.IntentUtil;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.message.view.MessageListFragmentFactory;
import com.melbedor.monitor.message.view.fragment.MessageListFragment;
import com.melbedor.ui.BaseActivity;

import dc.android.common.util.FragmentUtils;

/**
 * 消息列表页面
 */
public class MessageListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public static void start() {
        IntentUtil.startActivity(new Intent(), MessageListActivity.class);
    }

    @Override
    protected void initContent() {
        super.initContent();
        applyContentLayout(true, R.layout.activity_message_list, false, getResources().getColor(R.color.color_236CD2));
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvTitle.setText(getResources().getString(R.string.message_notify));
        MessageListFragment messageListFragment = MessageListFragmentFactory.newInstance();
        // Each initViews call adds a newly created fragment into layout_message_list_content.
        FragmentUtils.add(getSupportFragmentManager(), R.id.layout_message_list_content, messageListFragment);
    }

    @OnClick(R.id.iv_back)
    public void onViewClickedTitle() {
        finish();
    }
}
