/*
 * Static factories that build the monitor fragments with their arguments. The list and detail
 * fragments receive the day type under "var1", and the detail fragment also gets the cinema id
 * under "var2". The plan list and filter fragments get an empty Bundle. Listeners are handed over
 * by setters, so they live on the fragment instance rather than in its arguments.
 */
package com.melbedor.monitor.monitor.view;

import android.os.Bundle;

import com.melbedor.monitor.monitor.listener.SizeListener;
import com.melbedor.monitor.monitor.view.fragment.MonitorDetailFragment;
import com.melbedor.monitor.monitor.view.fragment.MonitorFilterFragment;
import com.melbedor.monitor.monitor.view.fragment.MonitorListFragment;
import com.melbedor.monitor.monitor.view.fragment.MonitorPlanListFragment;
import com.melbedor.ui.callback.LoadingView;

public class MonitorFragmentFactory {

    public static MonitorListFragment newListFragment(int dayType) {
        MonitorListFragment fragment = new MonitorListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("var1", dayType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MonitorDetailFragment newDetailFragment(int dayType, String cinemaId, LoadingView loadingView) {
        MonitorDetailFragment fragment = new MonitorDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("var1", dayType);
        bundle.putString("var2", cinemaId);
        fragment.setArguments(bundle);
        // MonitorDetailActivity passes itself here as the LoadingView.
        fragment.setListener(loadingView);
        return fragment;
    }

    public static MonitorPlanListFragment newPlanListFragment(SizeListener countListener) {
        MonitorPlanListFragment fragment = new MonitorPlanListFragment();
        // Handled the same way as in newFilterFragment; neither of these fragments takes a day
        // type.
        fragment.setCountListener(countListener);
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MonitorFilterFragment newFilterFragment(SizeListener countListener) {
        MonitorFilterFragment fragment = new MonitorFilterFragment();
        fragment.setCountListener(countListener);
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

}
