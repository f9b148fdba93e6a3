/*
 * Creates or wraps the fragment_home view tree, whose root is a NestedScrollView. It exposes four
 * children as typed final fields: a RecyclerView, a TextView, a TabLayout and a ViewPager2.
 * inflate builds the tree and hands it to bind. bind finds all four children before the private
 * constructor runs, so every field is non-null once an instance exists.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.fcdtmdb.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView appBannersRecyclerView;

  @NonNull
  public final TextView rssFeedTextView;

  @NonNull
  public final TabLayout slidingBannersIndicator;

  @NonNull
  public final ViewPager2 slidingBannersViewPager;

  /**
   * Called only from bind, with arguments in the alphabetical ID order used for the fields.
   */
  private FragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView appBannersRecyclerView, @NonNull TextView rssFeedTextView,
      @NonNull TabLayout slidingBannersIndicator, @NonNull ViewPager2 slidingBannersViewPager) {
    this.rootView = rootView;
    this.appBannersRecyclerView = appBannersRecyclerView;
    this.rssFeedTextView = rssFeedTextView;
    this.slidingBannersIndicator = slidingBannersIndicator;
    this.slidingBannersViewPager = slidingBannersViewPager;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given a container's layout parameters.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view manually afterwards lets parent shape the layout
    // parameters without being attached twice. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and each one records its ID first. A break leaves id naming the
    // earliest missing view, even if later views are also missing.
    missingId: {
      id = R.id.app_banners_recycler_view;
      RecyclerView appBannersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (appBannersRecyclerView == null) {
        break missingId;
      }

      id = R.id.rss_feed_text_view;
      TextView rssFeedTextView = ViewBindings.findChildViewById(rootView, id);
      if (rssFeedTextView == null) {
        break missingId;
      }

      id = R.id.sliding_banners_indicator;
      TabLayout slidingBannersIndicator = ViewBindings.findChildViewById(rootView, id);
      if (slidingBannersIndicator == null) {
        break missingId;
      }

      id = R.id.sliding_banners_view_pager;
      ViewPager2 slidingBannersViewPager = ViewBindings.findChildViewById(rootView, id);
      if (slidingBannersViewPager == null) {
        break missingId;
      }

      // All four children were found. The cast requires the root to be a NestedScrollView and
      // fails with ClassCastException otherwise.
      return new FragmentHomeBinding((NestedScrollView) rootView, appBannersRecyclerView, rssFeedTextView, slidingBannersIndicator, slidingBannersViewPager);
    }
    // Example: if app_banners_recycler_view resolves but rss_feed_text_view does not, the message
    // ends with the resource name for id/rss_feed_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
