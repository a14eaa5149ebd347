/*
 * Adapter that carries a live list of selected cinema ids, read by CinemaSelectListViewHolder to
 * mark rows.
 */
package com.melbedor.monitor.cinema.view.adapter;

import dc.android.ui.adapter.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CinemaSelectedIds extends RecyclerAdapter {

    private List<String> cinemaIds = new ArrayList<>();

    public List<String> getCinemaIds() {
        return cinemaIds;
    }

}
