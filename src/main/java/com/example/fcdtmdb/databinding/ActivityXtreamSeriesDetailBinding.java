/*
 * Gives typed access to the series detail layout, whose root is a NestedScrollView holding a
 * fanart image, a gradient overlay, a title, an overview, a seasons heading and a coming-soon
 * text. Both inflate overloads build R.layout.activity_xtream_series_detail and pass it to bind.
 * bind resolves the six children by id in order and either returns a binding holding all of them
 * or throws a NullPointerException naming the first one missing.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fcdtmdb.R;

public final class ActivityXtreamSeriesDetailBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so getRoot returns that type. This lets callers use
   * scroll-view methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView comingSoonTextView;

  @NonNull
  public final ImageView fanartImageView;

  /**
   * Bound as a plain View, so any view class with the gradient_overlay id satisfies the lookup.
   */
  @NonNull
  public final View gradientOverlay;

  @NonNull
  public final TextView seasonsTitleTextView;

  @NonNull
  public final TextView seriesOverviewTextView;

  @NonNull
  public final TextView seriesTitleTextView;

  private ActivityXtreamSeriesDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView comingSoonTextView, @NonNull ImageView fanartImageView,
      @NonNull View gradientOverlay, @NonNull TextView seasonsTitleTextView,
      @NonNull TextView seriesOverviewTextView, @NonNull TextView seriesTitleTextView) {
    this.rootView = rootView;
    this.comingSoonTextView = comingSoonTextView;
    this.fanartImageView = fanartImageView;
    this.gradientOverlay = gradientOverlay;
    this.seasonsTitleTextView = seasonsTitleTextView;
    this.seriesOverviewTextView = seriesOverviewTextView;
    this.seriesTitleTextView = seriesTitleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXtreamSeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXtreamSeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still applies parent's layout parameters, while the attachment is done
    // separately below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_xtream_series_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXtreamSeriesDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id pointing at the view that was not found. For
    // example, with fanart_image_view absent, the remaining four lookups are skipped.
    missingId: {
      id = R.id.coming_soon_text_view;
      // The found view is cast to TextView on assignment. A view with this id but another class
      // raises ClassCastException instead of the missing-view error.
      TextView comingSoonTextView = ViewBindings.findChildViewById(rootView, id);
      if (comingSoonTextView == null) {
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

      id = R.id.seasons_title_text_view;
      TextView seasonsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (seasonsTitleTextView == null) {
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

      // The cast requires the layout's root element to be a NestedScrollView. Any other root class
      // raises ClassCastException even when all six children exist.
      return new ActivityXtreamSeriesDetailBinding((NestedScrollView) rootView, comingSoonTextView,
          fanartImageView, gradientOverlay, seasonsTitleTextView, seriesOverviewTextView,
          seriesTitleTextView);
    }
    // getResourceName converts the failing id into its readable resource name, which is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
