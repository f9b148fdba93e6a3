/*
 * Binds the three views of the list_item_media layout, two text views and an image view under a
 * LinearLayout root, to typed final fields. Callers either inflate the layout through one of the
 * inflate overloads, both of which end in bind, or pass an already inflated root straight to bind.
 * bind looks up each child id in a fixed order and builds the instance only when all of them are
 * found; otherwise it throws.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fcdtmdb.R;

public final class ListItemMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mediaOverviewTextView;

  @NonNull
  public final ImageView mediaPosterImageView;

  @NonNull
  public final TextView mediaTitleTextView;

  private ListItemMediaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mediaOverviewTextView, @NonNull ImageView mediaPosterImageView,
      @NonNull TextView mediaTitleTextView) {
    this.rootView = rootView;
    this.mediaOverviewTextView = mediaOverviewTextView;
    this.mediaPosterImageView = mediaPosterImageView;
    this.mediaTitleTextView = mediaTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout
    // parameters from the parent without adding the root to it. The parent must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.list_item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.media_overview_text_view;
      TextView mediaOverviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediaOverviewTextView == null) {
        break missingId;
      }

      id = R.id.media_poster_image_view;
      ImageView mediaPosterImageView = ViewBindings.findChildViewById(rootView, id);
      if (mediaPosterImageView == null) {
        break missingId;
      }

      id = R.id.media_title_text_view;
      TextView mediaTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediaTitleTextView == null) {
        break missingId;
      }

      return new ListItemMediaBinding((LinearLayout) rootView, mediaOverviewTextView,
          mediaPosterImageView, mediaTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
