/*
 * Wraps one list_item_app row: a LinearLayout root holding an image and a name. inflate creates
 * the row, with an optional parent for layout parameters, and always goes through bind. bind
 * requires both child views to exist and otherwise throws a NullPointerException naming the
 * missing ID.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fcdtmdb.R;

/**
 * Binding class for the list_item_app.xml layout
 */
public final class ListItemAppBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView appImage;

    @NonNull
    public final TextView appName;

    private ListItemAppBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView appImage,
            @NonNull TextView appName) {
        this.rootView = rootView;
        this.appImage = appImage;
        this.appName = appName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is left to the next step, so the returned root is always the row itself;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.list_item_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAppBinding bind(@NonNull View rootView) {
        // Checks app_image first; if it is missing, id still holds its ID and the message names it
        // without app_name ever being looked up.
        int id = R.id.app_image;
        ImageView appImage = ViewBindings.findChildViewById(rootView, id);
        if (appImage != null) {
            id = R.id.app_name;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName != null) {
                return new ListItemAppBinding((LinearLayout) rootView, appImage, appName);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
