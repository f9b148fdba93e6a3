/*
 * Gives typed access to the episode selection layout. inflate builds the view tree from
 * R.layout.activity_episode_selection and passes it to bind. bind resolves the empty view, the
 * episode list and the progress bar, in that order, and fails on the first one absent. Because
 * every field is final, one binding stays tied to one inflated root for its whole life.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds the episode list, the progress bar and the empty view, which also shows errors. All are
 * required and non-null after bind.
 */
public final class ActivityEpisodeSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView episodesRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityEpisodeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyView, @NonNull RecyclerView episodesRecyclerView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.episodesRecyclerView = episodesRecyclerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpisodeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpisodeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params without adding the view; the
    // add happens only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_episode_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpisodeSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first miss, so only one missing id is ever reported even if several
    // are absent; findChildViewById searches below the root, not the root itself.
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.episodes_recycler_view;
      RecyclerView episodesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (episodesRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityEpisodeSelectionBinding((ConstraintLayout) rootView, emptyView,
          episodesRecyclerView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here for a missing view, not for a null argument, so callers
    // must not read it as a null input.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
