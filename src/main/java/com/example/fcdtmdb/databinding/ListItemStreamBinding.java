/*
 * Binds the list_item_stream layout, whose root is itself the only bound view, a TextView. bind
 * needs no id lookup: it casts the root and uses that one object both as the root and as
 * streamTitleTextView.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.fcdtmdb.R;

public final class ListItemStreamBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView streamTitleTextView;

  private ListItemStreamBinding(@NonNull TextView rootView, @NonNull TextView streamTitleTextView) {
    this.rootView = rootView;
    this.streamTitleTextView = streamTitleTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStreamBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into a NullPointerException with the message rootView.
    // A root that is not a TextView fails instead at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView streamTitleTextView = (TextView) rootView;

    return new ListItemStreamBinding((TextView) rootView, streamTitleTextView);
  }
}
