/*
 * Butter Knife binding for MovieListViewHolder: the constructor finds the poster and name views by
 * id in the row and stores them on the holder, throwing if either is missing or of the wrong type.
 * unbind nulls both fields and throws IllegalStateException if called a second time.
 */
package com.melbedor.monitor.movie.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

public class MovieListViewHolder_ViewBinding implements Unbinder {
  private MovieListViewHolder target;

  public MovieListViewHolder_ViewBinding(MovieListViewHolder target, View source) {
    this.target = target;

    target.ivMoviePoster = Utils.findRequiredViewAsType(source, R.id.iv_movie_list_movie_poster, "field 'ivMoviePoster'", ImageView.class);
    target.tvMovieName = Utils.findRequiredViewAsType(source, R.id.iv_movie_list_movie_name, "field 'tvMovieName'", TextView.class);
  }

  @Override
  public void unbind() {
    MovieListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMoviePoster = null;
    target.tvMovieName = null;
  }
}
