/*
 * Builds the two cinema fragments, putting plain values in the arguments bundle and setting the
 * listener directly on the instance.
 */
package com.melbedor.monitor.cinema.view;

import android.os.Bundle;

import com.melbedor.monitor.cinema.listener.CinemaChangeListener;
import com.melbedor.monitor.cinema.listener.CinemaSelectionListener;
import com.melbedor.monitor.cinema.view.fragment.CinemaListFragment;
import com.melbedor.monitor.cinema.view.fragment.CinemaMonitorFragment;

public class CinemaFragmentFactory {

    public static CinemaListFragment newCinemaListFragment(int selectType, String keyword, CinemaSelectionListener listener) {
        CinemaListFragment listFragment = new CinemaListFragment();
        Bundle bundle = new Bundle();
        // Key var1 carries the select type and var2 the keyword, the same keys that
        // CinemaListFragment reads.
        bundle.putInt("var1", selectType);
        bundle.putString("var2", keyword);
        listFragment.setArguments(bundle);
        listFragment.setSelectionListener(listener);
        return listFragment;
    }

    public static CinemaMonitorFragment newCinemaMonitorFragment(String cinemaId, CinemaChangeListener listener) {
        CinemaMonitorFragment fragment = new CinemaMonitorFragment();
        fragment.setChangeListener(listener);
        Bundle bundle = new Bundle();
        // Only var2 is set here, so CinemaMonitorFragment's getInt on var1 gets the Bundle default
        // of 0.
        bundle.putString("var2", cinemaId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
