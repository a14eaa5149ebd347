/*
 * Butter Knife binding for MovieListActivity. The constructor finds the back icon, the title and
 * the movie list container in the source view and stores them in the activity's fields. Clicks on
 * the back icon reach onViewClickedTitle through a debouncing listener. unbind clears the fields
 * and the listener; a second call throws IllegalStateException.
 */
package com.melbedor.monitor.movie.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

public class MovieListActivity_ViewBinding implements Unbinder {
  private MovieListActivity target;

  private View backView;

  public MovieListActivity_ViewBinding(final MovieListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClickedTitle'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept apart from the activity's field so that unbind can still remove the click listener
    // after ivBack is nulled.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickedTitle();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutMovieList = Utils.findRequiredViewAsType(source, R.id.layout_movie_list, "field 'layoutMovieList'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MovieListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.layoutMovieList = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
