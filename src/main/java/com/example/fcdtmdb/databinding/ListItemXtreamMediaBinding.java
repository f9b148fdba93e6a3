/*
 * Binds the list_item_xtream_media layout, a LinearLayout root holding a poster image and a title
 * text, to typed fields. Both inflate overloads end in bind, which can also take a root inflated
 * elsewhere. bind resolves the poster id first, then the title id, and builds the binding only
 * when both views exist.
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

public final class ListItemXtreamMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mediaPosterImageView;

  @NonNull
  public final TextView mediaTitleTextView;

  private ListItemXtreamMediaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mediaPosterImageView, @NonNull TextView mediaTitleTextView) {
    this.rootView = rootView;
    this.mediaPosterImageView = mediaPosterImageView;
    this.mediaTitleTextView = mediaTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemXtreamMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemXtreamMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build the root's layout parameters from it.
    // attachToRoot stays false so the inflater returns the item root rather than the parent. The
    // item is then added by hand when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_xtream_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemXtreamMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      return new ListItemXtreamMediaBinding((LinearLayout) rootView, mediaPosterImageView,
          mediaTitleTextView);
    }
    // If only the title is missing, id holds media_title_text_view here, because the poster lookup
    // succeeded and the title id was stored before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
