/*
 * Creates or wraps the fragment_discover view tree and exposes its root ConstraintLayout plus six
 * child views as typed final fields. Both inflate overloads end in bind. bind looks up every child
 * by ID and calls the private constructor only after all six are found, so a finished instance
 * never holds a null field. Callers that already have an inflated view can call bind directly.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fcdtmdb.R;

public final class FragmentDiscoverBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot. Its static type is ConstraintLayout because bind
   * casts the given root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView storeAppsRecyclerView;

  @NonNull
  public final LinearLayout urlDownloaderLayout;

  @NonNull
  public final EditText urlEditText;

  /**
   * Only bind calls this, after every lookup has returned a view. Parameters follow the fields'
   * order, which is alphabetical by view ID.
   */
  private FragmentDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button downloadButton, @NonNull TextView emptyView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView storeAppsRecyclerView, @NonNull LinearLayout urlDownloaderLayout,
      @NonNull EditText urlEditText) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.storeAppsRecyclerView = storeAppsRecyclerView;
    this.urlDownloaderLayout = urlDownloaderLayout;
    this.urlEditText = urlEditText;
  }

  /**
   * Returns the same root view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is not attached;
   * the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated with attachToParent false, so parent only supplies layout
   * parameters. It is added by hand afterwards when asked. Because of this, parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any already inflated view, but the view must be a ConstraintLayout containing all
   * six IDs, or this throws.
   */
  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup and breaks out of the block on null. After a
    // break, id therefore holds the first required view that was not found.
    missingId: {
      id = R.id.download_button;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.store_apps_recycler_view;
      RecyclerView storeAppsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (storeAppsRecyclerView == null) {
        break missingId;
      }

      id = R.id.url_downloader_layout;
      LinearLayout urlDownloaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlDownloaderLayout == null) {
        break missingId;
      }

      id = R.id.url_edit_text;
      EditText urlEditText = ViewBindings.findChildViewById(rootView, id);
      if (urlEditText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentDiscoverBinding((ConstraintLayout) rootView, downloadButton, emptyView,
          progressBar, storeAppsRecyclerView, urlDownloaderLayout, urlEditText);
    }
    // Example: if download_button is found but empty_view is not, id still holds R.id.empty_view.
    // getResourceName turns it into a package:type/entry string ending in id/empty_view, which
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
