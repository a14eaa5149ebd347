/*
 * Shows a fixed list of movies in a four-column grid, with no paging. initData creates the inner
 * RecyclerAdapter, wraps it in a HeaderFooterAdapter and sets a GridLayoutManager. initViews reads
 * the arguments, falls back to an empty list, and loadMovies hands that list to the adapter.
 * loadMovies uses innerAdapter, so initData must run before initViews.
 */
package com.melbedor.monitor.movie.view.list;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melbedor.common.utils.NullUtils;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.domain.MovieBean;
import com.melbedor.monitor.movie.view.adapter.MovieListViewHolder;
import com.melbedor.ui.RecyclerListFragment;

import dc.android.ui.adapter.RecyclerAdapter;
import dc.android.widget.recycler.adapter.HeaderFooterAdapter;
import dc.android.common.util.AutoLayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 影片列表
 */
public class MovieListFragment extends RecyclerListFragment {
    private List<MovieBean> movieList;
    private int pageType;

    private RecyclerAdapter innerAdapter;

    private void loadMovies() {
        innerAdapter.setHolderClass(MovieListViewHolder.class);
        innerAdapter.setData(movieList);
        // Only the inner adapter is notified; no header or footer is ever added to the wrapper
        // here.
        innerAdapter.notifyDataChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_swipe, container, false);
        AutoLayoutUtils.auto(v);
        bindViews(v);
        return v;
    }

    @Override
    protected void initData() {
        super.initData();
        innerAdapter = new RecyclerAdapter<>();
        adapter = new HeaderFooterAdapter(innerAdapter);
        // Four columns, so for example nine movies fill two full rows and one row with a single
        // poster.
        recyclerView.setLayoutManager(new GridLayoutManager(model, 4));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Without arguments both fields keep their defaults: pageType 0 and a null movieList.
        if (getArguments() != null) {
            pageType = getArguments().getInt("var1");
            movieList = getArguments().getParcelableArrayList("movieList");
        }

        // A missing list and an empty one both end up as a new empty list, so loadMovies never
        // hands the adapter a null.
        if (NullUtils.isEmpty(movieList)) {
            movieList = new ArrayList<>();
        }
        loadMovies();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
