/*
 * Binds the list_item_xtream_category layout, a LinearLayout root with one category name TextView,
 * to a typed field. Either inflate overload inflates the layout, optionally adds it to the parent,
 * and hands the root to bind. bind finds the name by id or throws with that id's resource name.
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

public final class ListItemXtreamCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryNameTextView;

  private ListItemXtreamCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryNameTextView) {
    this.rootView = rootView;
    this.categoryNameTextView = categoryNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemXtreamCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout parameters from the root's layout_ attributes,
    // and the view stays detached until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemXtreamCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_xtream_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemXtreamCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The single lookup sets id first, so a break leaves it naming category_name_text_view for the
    // exception message.
    missingId: {
      id = R.id.category_name_text_view;
      TextView categoryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameTextView == null) {
        break missingId;
      }

      return new ListItemXtreamCategoryBinding((LinearLayout) rootView, categoryNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
