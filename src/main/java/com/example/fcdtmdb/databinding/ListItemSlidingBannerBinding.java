/*
 * Binds the list_item_sliding_banner layout, a CardView root wrapping one ImageView, to a typed
 * field. Inflation goes through either inflate overload into bind. bind locates the image by id
 * and throws a NullPointerException naming the id when it is missing.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fcdtmdb.R;

public final class ListItemSlidingBannerBinding implements ViewBinding {
  /**
   * Typed as CardView, the layout's root type. bind casts the supplied view to it, so a view of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView slidingBannerImageView;

  private ListItemSlidingBannerBinding(@NonNull CardView rootView,
      @NonNull ImageView slidingBannerImageView) {
    this.rootView = rootView;
    this.slidingBannerImageView = slidingBannerImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSlidingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSlidingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_sliding_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSlidingBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block is left in one of two ways: by the return once the image is found, or by
    // break, which falls through to the exception with id still set.
    missingId: {
      id = R.id.sliding_banner_image_view;
      ImageView slidingBannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (slidingBannerImageView == null) {
        break missingId;
      }

      return new ListItemSlidingBannerBinding((CardView) rootView, slidingBannerImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
