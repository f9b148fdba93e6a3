/*
 * Creates or wraps the fragment_movies view tree: a ConstraintLayout root with two required
 * RecyclerViews, one with ID genres_recycler_view and one with media_recycler_view. inflate builds
 * the tree and calls bind. bind finds both lists and only then calls the private constructor.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fcdtmdb.R;

public final class FragmentMoviesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView genresRecyclerView;

  @NonNull
  public final RecyclerView mediaRecyclerView;

  /**
   * Only bind calls this, once both lookups have returned views.
   */
  private FragmentMoviesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView genresRecyclerView, @NonNull RecyclerView mediaRecyclerView) {
    this.rootView = rootView;
    this.genresRecyclerView = genresRecyclerView;
    this.mediaRecyclerView = mediaRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters. It is added manually
    // afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_movies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // genres_recycler_view is checked first. If both lists are missing, the exception names
    // genres_recycler_view, because id still holds that ID at the break.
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMoviesBinding((ConstraintLayout) rootView, genresRecyclerView,
          mediaRecyclerView);
    }
    // Example: if only media_recycler_view is missing, the message ends with the resource name for
    // id/media_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
