/*
 * Gives typed access to the stream selection layout: a root ConstraintLayout holding artwork
 * images, a gradient overlay, a guideline, title and movie-detail text views, a scrolling
 * overview, a progress bar, an empty-state text and the streams list. Both inflate overloads build
 * R.layout.activity_stream_selection and route it through bind, which is the only caller of the
 * private constructor. An instance therefore exists only when all twenty child views were found.
 * Callers read the public final fields directly, and getRoot returns the inflated root.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fcdtmdb.R;

public final class ActivityStreamSelectionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout, which is the same
   * type bind casts the inflated root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearlogoImageView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView fanartImageView;

  /**
   * Declared as a plain View, so the layout may use any view class for gradient_overlay without
   * failing the lookup's cast.
   */
  @NonNull
  public final View gradientOverlay;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView movieCertificationTextView;

  @NonNull
  public final LinearLayout movieDetailsLayout;

  /**
   * The three separators are separate text views with their own ids. The layout must define all
   * three, or bind stops at the first one missing.
   */
  @NonNull
  public final TextView movieDetailsSeparator1;

  @NonNull
  public final TextView movieDetailsSeparator2;

  @NonNull
  public final TextView movieDetailsSeparator3;

  @NonNull
  public final TextView movieRatingTextView;

  @NonNull
  public final TextView movieReleaseDateTextView;

  @NonNull
  public final TextView movieRuntimeTextView;

  @NonNull
  public final NestedScrollView overviewScrollview;

  @NonNull
  public final TextView overviewTextView;

  @NonNull
  public final TextView overviewTitleTextView;

  @NonNull
  public final ImageView posterImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView streamsRecyclerView;

  @NonNull
  public final TextView titleTextView;

  /**
   * The root comes first and the twenty views follow in bind's lookup order, twenty-one arguments
   * in all. Many share a type, such as the three separators or the TextViews, so a reordering on
   * either side still compiles but puts views in the wrong fields.
   */
  private ActivityStreamSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearlogoImageView, @NonNull TextView emptyView,
      @NonNull ImageView fanartImageView, @NonNull View gradientOverlay,
      @NonNull Guideline guideline, @NonNull TextView movieCertificationTextView,
      @NonNull LinearLayout movieDetailsLayout, @NonNull TextView movieDetailsSeparator1,
      @NonNull TextView movieDetailsSeparator2, @NonNull TextView movieDetailsSeparator3,
      @NonNull TextView movieRatingTextView, @NonNull TextView movieReleaseDateTextView,
      @NonNull TextView movieRuntimeTextView, @NonNull NestedScrollView overviewScrollview,
      @NonNull TextView overviewTextView, @NonNull TextView overviewTitleTextView,
      @NonNull ImageView posterImageView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView streamsRecyclerView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.clearlogoImageView = clearlogoImageView;
    this.emptyView = emptyView;
    this.fanartImageView = fanartImageView;
    this.gradientOverlay = gradientOverlay;
    this.guideline = guideline;
    this.movieCertificationTextView = movieCertificationTextView;
    this.movieDetailsLayout = movieDetailsLayout;
    this.movieDetailsSeparator1 = movieDetailsSeparator1;
    this.movieDetailsSeparator2 = movieDetailsSeparator2;
    this.movieDetailsSeparator3 = movieDetailsSeparator3;
    this.movieRatingTextView = movieRatingTextView;
    this.movieReleaseDateTextView = movieReleaseDateTextView;
    this.movieRuntimeTextView = movieRuntimeTextView;
    this.overviewScrollview = overviewScrollview;
    this.overviewTextView = overviewTextView;
    this.overviewTitleTextView = overviewTitleTextView;
    this.posterImageView = posterImageView;
    this.progressBar = progressBar;
    this.streamsRecyclerView = streamsRecyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreamSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with false so that attaching stays in this method and happens only
    // when requested. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_stream_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreamSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on the first null result the break leaves it naming
    // the missing view for the message after the block, and later views are not checked. For
    // example, if both empty_view and title_text_view are absent, only empty_view is reported.
    missingId: {
      id = R.id.clearlogo_image_view;
      // findChildViewById returns its result cast to the local variable's type. A view with the
      // right id but the wrong class therefore raises ClassCastException here rather than the
      // missing-view NullPointerException.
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

      id = R.id.gradient_overlay;
      View gradientOverlay = ViewBindings.findChildViewById(rootView, id);
      if (gradientOverlay == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.movie_certification_text_view;
      TextView movieCertificationTextView = ViewBindings.findChildViewById(rootView, id);
      if (movieCertificationTextView == null) {
        break missingId;
      }

      id = R.id.movie_details_layout;
      LinearLayout movieDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (movieDetailsLayout == null) {
        break missingId;
      }

      id = R.id.movie_details_separator_1;
      TextView movieDetailsSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (movieDetailsSeparator1 == null) {
        break missingId;
      }

      id = R.id.movie_details_separator_2;
      TextView movieDetailsSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (movieDetailsSeparator2 == null) {
        break missingId;
      }

      id = R.id.movie_details_separator_3;
      TextView movieDetailsSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (movieDetailsSeparator3 == null) {
        break missingId;
      }

      id = R.id.movie_rating_text_view;
      TextView movieRatingTextView = ViewBindings.findChildViewById(rootView, id);
      if (movieRatingTextView == null) {
        break missingId;
      }

      id = R.id.movie_release_date_text_view;
      TextView movieReleaseDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (movieReleaseDateTextView == null) {
        break missingId;
      }

      id = R.id.movie_runtime_text_view;
      TextView movieRuntimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (movieRuntimeTextView == null) {
        break missingId;
      }

      id = R.id.overview_scrollview;
      // The search covers all descendants of rootView, so overview_text_view below is found
      // whether or not it sits inside this scroll view.
      NestedScrollView overviewScrollview = ViewBindings.findChildViewById(rootView, id);
      if (overviewScrollview == null) {
        break missingId;
      }

      id = R.id.overview_text_view;
      TextView overviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (overviewTextView == null) {
        break missingId;
      }

      id = R.id.overview_title_text_view;
      TextView overviewTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (overviewTitleTextView == null) {
        break missingId;
      }

      id = R.id.poster_image_view;
      ImageView posterImageView = ViewBindings.findChildViewById(rootView, id);
      if (posterImageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.streams_recycler_view;
      RecyclerView streamsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (streamsRecyclerView == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all twenty references are non-null when the
      // constructor runs.
      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Any other root type
      // raises ClassCastException even though every child was found.
      return new ActivityStreamSelectionBinding((ConstraintLayout) rootView, clearlogoImageView,
          emptyView, fanartImageView, gradientOverlay, guideline, movieCertificationTextView,
          movieDetailsLayout, movieDetailsSeparator1, movieDetailsSeparator2,
          movieDetailsSeparator3, movieRatingTextView, movieReleaseDateTextView,
          movieRuntimeTextView, overviewScrollview, overviewTextView, overviewTitleTextView,
          posterImageView, progressBar, streamsRecyclerView, titleTextView);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its full
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
