/*
 * Creates a message list fragment with an empty arguments bundle, so the fragment's getArguments
 * returns that bundle rather than null.
 */
package com.melbedor.monitor.message.view;

import android.os.Bundle;

import com.melbedor.monitor.message.view.fragment.MessageListFragment;

public class MessageListFragmentFactory {

    public static MessageListFragment newInstance() {
        MessageListFragment fragment = new MessageListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
