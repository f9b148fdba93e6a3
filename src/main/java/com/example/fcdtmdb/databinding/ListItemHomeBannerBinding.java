/*
 * Wraps list_item_home_banner, whose layout root is itself the banner ImageView, so no child
 * lookup happens. bind casts the given view and stores the same object in both rootView and
 * bannerImageView. getRoot and the public field therefore return the identical view.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.fcdtmdb.R;

/**
 * Binding class for the list_item_home_banner.xml layout
 */
public final class ListItemHomeBannerBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView bannerImageView;

    private ListItemHomeBannerBinding(@NonNull ImageView rootView,
            @NonNull ImageView bannerImageView) {
        this.rootView = rootView;
        this.bannerImageView = bannerImageView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view returned is the ImageView itself, because attachment is done separately below.
        View root = inflater.inflate(R.layout.list_item_home_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemHomeBannerBinding bind(@NonNull View rootView) {
        // The only check here is for a null root; a root that is not an ImageView throws
        // ClassCastException at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the banner image
        return new ListItemHomeBannerBinding(
                (ImageView) rootView,
                (ImageView) rootView);
    }
}
