/*
 * Gives typed access to a layout whose root ConstraintLayout holds two RecyclerViews (genres and
 * media), a progress bar and a search EditText. Both inflate overloads route the inflated tree
 * through bind. bind resolves the four children by id in a fixed order and throws a
 * NullPointerException naming the first absent one.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fcdtmdb.R;

public final class ActivityXtreamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * genresRecyclerView and mediaRecyclerView share a type, so only their distinct ids in bind and
   * their argument positions in the constructor keep them from being swapped.
   */
  @NonNull
  public final RecyclerView genresRecyclerView;

  @NonNull
  public final RecyclerView mediaRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText searchEditText;

  private ActivityXtreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView genresRecyclerView, @NonNull RecyclerView mediaRecyclerView,
      @NonNull ProgressBar progressBar, @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.genresRecyclerView = genresRecyclerView;
    this.mediaRecyclerView = mediaRecyclerView;
    this.progressBar = progressBar;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXtreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXtreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still applies parent's layout parameters. Attaching is left to the
    // addView call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_xtream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXtreamBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id naming that view. For example, if
    // media_recycler_view is missing, progress_bar and search_edit_text are never checked.
    missingId: {
      id = R.id.genres_recycler_view;
      RecyclerView genresRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (genresRecyclerView == null) {
        break missingId;
      }

      id = R.id.media_recycler_view;
      RecyclerView mediaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityXtreamBinding((ConstraintLayout) rootView, genresRecyclerView,
          mediaRecyclerView, progressBar, searchEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
