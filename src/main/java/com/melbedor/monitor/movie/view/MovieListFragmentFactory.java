/*
 * Builds a MovieListFragment whose arguments hold an index under "var1" and the movies under
 * "movieList", the keys MovieListFragment reads back. The raw cast means the list passed in must
 * be an ArrayList.
 */
package com.melbedor.monitor.movie.view;

import android.os.Bundle;

import com.melbedor.monitor.domain.MovieBean;
import com.melbedor.monitor.movie.view.list.MovieListFragment;

import java.util.ArrayList;
import java.util.List;

public class MovieListFragmentFactory {
    public static MovieListFragment newInstance(int defIndex, List<MovieBean> movieList) {
        MovieListFragment fragment = new MovieListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("var1", defIndex);
        bundle.putParcelableArrayList("movieList", (ArrayList) movieList);
        fragment.setArguments(bundle);
        return fragment;
    }
}
