/*
 * Binds the list_item_season layout, a LinearLayout root holding one title TextView, to a typed
 * field. The inflate overloads inflate the layout, add it to the parent only when asked, and pass
 * the root to bind. bind finds the title by id and throws if it is absent.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fcdtmdb.R;

public final class ListItemSeasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView seasonTitleTextView;

  private ListItemSeasonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView seasonTitleTextView) {
    this.rootView = rootView;
    this.seasonTitleTextView = seasonTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_season, parent, false);
    // Inflating with attachToRoot true would make the inflater return the parent rather than the
    // item. So the item is added by hand, and its own root is what reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSeasonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.season_title_text_view;
      TextView seasonTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (seasonTitleTextView == null) {
        break missingId;
      }

      return new ListItemSeasonBinding((LinearLayout) rootView, seasonTitleTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry resource name, so the
    // exception message names the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
