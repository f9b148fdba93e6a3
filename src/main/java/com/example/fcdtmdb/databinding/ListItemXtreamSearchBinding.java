/*
 * Binds the list_item_xtream_search layout, a LinearLayout root with one search icon ImageView, to
 * a typed field. The inflate overloads inflate the layout, optionally add it to the parent, and
 * pass the root to bind. bind finds the icon by id and throws, naming the id, when it is absent.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fcdtmdb.R;

public final class ListItemXtreamSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchIconView;

  private ListItemXtreamSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchIconView) {
    this.rootView = rootView;
    this.searchIconView = searchIconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemXtreamSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemXtreamSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_xtream_search, parent, false);
    // addView appends the item after any existing children, using the layout parameters the
    // inflater built from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemXtreamSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.search_icon_view;
      ImageView searchIconView = ViewBindings.findChildViewById(rootView, id);
      if (searchIconView == null) {
        break missingId;
      }

      // Reached only when the icon lookup succeeded. The root must also be a LinearLayout, or this
      // cast throws ClassCastException.
      return new ListItemXtreamSearchBinding((LinearLayout) rootView, searchIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
