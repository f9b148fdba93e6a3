/*
 * Wraps one list_item_live_category row, a LinearLayout holding one TextView for a category name.
 * Each inflate overload inflates the layout and passes the root to bind. bind finds the TextView
 * by its ID or throws a NullPointerException naming that ID.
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
 * Binding class for the list_item_live_category.xml layout
 */
public final class ListItemLiveCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView categoryNameTextView;

    private ListItemLiveCategoryBinding(@NonNull LinearLayout rootView,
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
    public static ListItemLiveCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemLiveCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the returned view is the row root; with attachToParent true the
        // row is added to parent explicitly, which then must be non-null.
        View root = inflater.inflate(R.layout.list_item_live_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemLiveCategoryBinding bind(@NonNull View rootView) {
        int id = R.id.category_name_text_view;
        TextView categoryNameTextView = ViewBindings.findChildViewById(rootView, id);
        if (categoryNameTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Reached only when the TextView was found; the root cast assumes the layout's top element
        // is a LinearLayout.
        return new ListItemLiveCategoryBinding((LinearLayout) rootView, categoryNameTextView);
    }
}
