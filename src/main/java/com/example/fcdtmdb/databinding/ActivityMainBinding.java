/*
 * Turns the main screen layout into typed view references. The main activity sets the root as its
 * content and then drives the tab strip, pager and icons. inflate builds the tree and calls bind,
 * which checks the seven required children in alphabetical field order and throws at the first
 * missing one, so every field of a returned binding is non-null.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.fcdtmdb.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the main screen's root, its top bar (logo, tabs, three icons), the background image and
 * the tab pager. All are required and non-null after bind.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appDrawerIcon;

  /**
   * The main screen loads the config logo into this view.
   */
  @NonNull
  public final ImageView appIcon;

  /**
   * The main screen loads the config background image into this view.
   */
  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView settingsIcon;

  /**
   * The main activity links this to viewPager with a TabLayoutMediator, so the tab count follows
   * the pager's adapter.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * The current item of this pager selects the fragment that gets Back first on the main screen.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appDrawerIcon,
      @NonNull ImageView appIcon, @NonNull ImageView backgroundImageView,
      @NonNull ImageView searchIcon, @NonNull ImageView settingsIcon, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appDrawerIcon = appDrawerIcon;
    this.appIcon = appIcon;
    this.backgroundImageView = backgroundImageView;
    this.searchIcon = searchIcon;
    this.settingsIcon = settingsIcon;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the main activity gets a detached root to
    // pass to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachToParent alone decides whether the view is added.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the exception names the first missing view in field order.
    int id;
    // A break leaves this block with id naming the failed lookup. E.g. id is R.id.search_icon when
    // the search icon is missing but the three views before it were found.
    missingId: {
      id = R.id.app_drawer_icon;
      ImageView appDrawerIcon = ViewBindings.findChildViewById(rootView, id);
      if (appDrawerIcon == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.background_image_view;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, appDrawerIcon, appIcon,
          backgroundImageView, searchIcon, settingsIcon, tabLayout, viewPager);
    }
    // Converts the numeric id to its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
