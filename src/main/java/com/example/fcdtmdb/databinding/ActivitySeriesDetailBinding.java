/*
 * Turns the series detail layout into typed view references. inflate builds the view tree,
 * attaching it to a parent only when asked, and hands the root to bind. bind looks up the seven
 * children in alphabetical field order, stops at the first one it cannot find and throws a
 * NullPointerException naming that id. Otherwise it passes all seven views, with the root cast to
 * ConstraintLayout, to the private constructor.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fcdtmdb.R;

/**
 * Holds the series detail root: backdrop, logo, title, overview, season list, progress bar and
 * empty view. All are required and non-null after bind.
 */
public final class ActivitySeriesDetailBinding implements ViewBinding {
  /**
   * The root is typed as ConstraintLayout, and bind enforces this with its cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearlogoImageView;

  /**
   * This is a TextView, so callers can set a message on it directly.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView fanartImageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This binding sets no adapter or layout manager on the list; the caller supplies both.
   */
  @NonNull
  public final RecyclerView seasonsRecyclerView;

  @NonNull
  public final TextView seriesOverviewTextView;

  @NonNull
  public final TextView seriesTitleTextView;

  /**
   * The constructor is private, so a binding exists only after bind has found every view.
   */
  private ActivitySeriesDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearlogoImageView, @NonNull TextView emptyView,
      @NonNull ImageView fanartImageView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView seasonsRecyclerView, @NonNull TextView seriesOverviewTextView,
      @NonNull TextView seriesTitleTextView) {
    this.rootView = rootView;
    this.clearlogoImageView = clearlogoImageView;
    this.emptyView = emptyView;
    this.fanartImageView = fanartImageView;
    this.progressBar = progressBar;
    this.seasonsRecyclerView = seasonsRecyclerView;
    this.seriesOverviewTextView = seriesOverviewTextView;
    this.seriesTitleTextView = seriesTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and false, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachToParent alone decides whether the view is added.
    View root = inflater.inflate(R.layout.activity_series_detail, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesDetailBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the exception names the first missing view in field order.
    int id;
    // In this labeled block each failed lookup breaks out with id set, which skips the constructor
    // call.
    missingId: {
      id = R.id.clearlogo_image_view;
      ImageView clearlogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearlogoImageView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fanart_image_view;
      ImageView fanartImageView = ViewBindings.findChildViewById(rootView, id);
      if (fanartImageView == null) {
        break missingId;
      }

      // E.g. if progress_bar is missing, clearlogo_image_view, empty_view and fanart_image_view
      // have been found, and the season list and the two text views are never looked up.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seasons_recycler_view;
      RecyclerView seasonsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (seasonsRecyclerView == null) {
        break missingId;
      }

      id = R.id.series_overview_text_view;
      TextView seriesOverviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (seriesOverviewTextView == null) {
        break missingId;
      }

      id = R.id.series_title_text_view;
      TextView seriesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a ConstraintLayout.
      return new ActivitySeriesDetailBinding((ConstraintLayout) rootView, clearlogoImageView,
          emptyView, fanartImageView, progressBar, seasonsRecyclerView, seriesOverviewTextView,
          seriesTitleTextView);
    }
    // The message uses the package:id/entry resource name form, such as
    // "com.example.fcdtmdb:id/progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
