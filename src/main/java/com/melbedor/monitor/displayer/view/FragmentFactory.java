/*
 * Builds the three pages shown by the main screen, each with an arguments Bundle already attached,
 * so callers only add the returned fragment to a transaction. Only the order page takes an input:
 * the selected position.
 */
package com.melbedor.monitor.displayer.view;

import android.os.Bundle;

import com.melbedor.monitor.displayer.view.fragment.OrderFragment;
import com.melbedor.monitor.displayer.view.fragment.SettingFragment;
import com.melbedor.monitor.monitor.view.fragment.MonitorStatusFragment;

/**
 * @title : 展示界面实例化
 */

public class FragmentFactory {

    /**
     * 定单管理
     */
    public static OrderFragment newOrderFragment(int selectPostion) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        // The position is stored under "var1"; DisplayerActivity always passes 0 here and later
        // moves the page with selectTab.
        args.putInt("var1", selectPostion);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置界面
     */
    public static SettingFragment newSettingFragment() {
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * 监播
     */
    public static MonitorStatusFragment newMonitorFragment() {
        MonitorStatusFragment fragment = new MonitorStatusFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

}
