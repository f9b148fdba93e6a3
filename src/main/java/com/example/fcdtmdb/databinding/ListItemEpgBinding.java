/*
 * Wraps one list_item_epg row, a LinearLayout with two TextViews holding a time and a title. Both
 * inflate overloads end in bind, which looks up the two TextViews in order, time then title. It
 * builds the binding only when both are present; otherwise it throws with the name of the first ID
 * not found.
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

/**
 * Binding class for the list_item_epg.xml layout
 */
public final class ListItemEpgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView epgTime;

    @NonNull
    public final TextView epgTitle;

    private ListItemEpgBinding(@NonNull LinearLayout rootView,
            @NonNull TextView epgTime,
            @NonNull TextView epgTitle) {
        this.rootView = rootView;
        this.epgTime = epgTime;
        this.epgTitle = epgTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemEpgBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflater gives the row no parent layout parameters and attaches it
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemEpgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_epg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemEpgBinding bind(@NonNull View rootView) {
        int id = R.id.epg_time;
        TextView epgTime = ViewBindings.findChildViewById(rootView, id);
        if (epgTime != null) {
            id = R.id.epg_title;
            TextView epgTitle = ViewBindings.findChildViewById(rootView, id);
            if (epgTitle != null) {
                // The cast assumes the layout's root element is a LinearLayout; another root type
                // fails here with ClassCastException after both children were found.
                return new ListItemEpgBinding((LinearLayout) rootView, epgTime, epgTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
