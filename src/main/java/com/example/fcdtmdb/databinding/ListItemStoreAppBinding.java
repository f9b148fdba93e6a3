/*
 * Binds the list_item_store_app layout to public final fields. Its LinearLayout root holds an
 * image, name, version and description texts, and an install button. Each inflate overload
 * inflates the layout without attaching it, adds it to the parent when attachToParent is true, and
 * returns bind on that root. bind checks the five ids in order and throws on the first one that is
 * absent, so a returned binding never has a null field.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fcdtmdb.R;

public final class ListItemStoreAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appDescription;

  @NonNull
  public final ImageView appImage;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final Button installButton;

  private ListItemStoreAppBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appDescription, @NonNull ImageView appImage, @NonNull TextView appName,
      @NonNull TextView appVersion, @NonNull Button installButton) {
    this.rootView = rootView;
    this.appDescription = appDescription;
    this.appImage = appImage;
    this.appName = appName;
    this.appVersion = appVersion;
    this.installButton = installButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStoreAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStoreAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_store_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStoreAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order description, image, name, version, button. If both the version and
    // the button were missing, the message would name only app_version, because the block is left
    // at the first failure.
    missingId: {
      id = R.id.app_description;
      TextView appDescription = ViewBindings.findChildViewById(rootView, id);
      if (appDescription == null) {
        break missingId;
      }

      id = R.id.app_image;
      ImageView appImage = ViewBindings.findChildViewById(rootView, id);
      if (appImage == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.install_button;
      // findChildViewById is generic, so its result is cast to Button on assignment. A view with
      // this id of another type would fail here with ClassCastException.
      Button installButton = ViewBindings.findChildViewById(rootView, id);
      if (installButton == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a LinearLayout, since the checks above cover
      // only the children, not the root's type.
      return new ListItemStoreAppBinding((LinearLayout) rootView, appDescription, appImage, appName,
          appVersion, installButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
