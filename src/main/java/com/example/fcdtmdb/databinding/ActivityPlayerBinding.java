/*
 * Gives typed access to the player layout. inflate builds the tree from R.layout.activity_player
 * and bind resolves the ExoPlayer view, then the VLC surface. The first one absent ends binding
 * with an exception that names its resource. getRoot returns the FrameLayout that holds both, so a
 * caller can switch between the two players without rebinding.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fcdtmdb.R;

/**
 * Holds the player screen: a FrameLayout root with the ExoPlayer view and the surface VLC draws on,
 * stacked on each other. Every field is non-null once bind returns.
 */
public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final SurfaceView vlcSurface;

  private ActivityPlayerBinding(@NonNull FrameLayout rootView, @NonNull PlayerView exoPlayerView,
      @NonNull SurfaceView vlcSurface) {
    this.rootView = rootView;
    this.exoPlayerView = exoPlayerView;
    this.vlcSurface = vlcSurface;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and addView runs only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the failure path below reports exactly the id that was
    // not found, for example exoPlayerView when the layout lacks it.
    missingId: {
      id = R.id.exoPlayerView;
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.vlcSurface;
      SurfaceView vlcSurface = ViewBindings.findChildViewById(rootView, id);
      if (vlcSurface == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityPlayerBinding((FrameLayout) rootView, exoPlayerView, vlcSurface);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
