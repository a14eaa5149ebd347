/*
 * Adapter that holds the id of the single selected cinema, read by CinemaRadioViewHolder when it
 * binds rows.
 */
package com.melbedor.monitor.cinema.view.adapter;

import dc.android.ui.adapter.RecyclerAdapter;

public class CinemaSelectState extends RecyclerAdapter {

    private String cinemaId;

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public String getCinemaId() {
        return cinemaId;
    }

}
