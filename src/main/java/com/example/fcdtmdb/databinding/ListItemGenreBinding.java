/*
 * Wraps one list_item_genre row, a LinearLayout with a single genre-name TextView. The inflate
 * overloads create the row and pass its root to bind, which finds the TextView by ID and builds
 * the binding around it.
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
 * Binding class for the list_item_genre.xml layout
 */
public final class ListItemGenreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView genreNameTextView;

    private ListItemGenreBinding(@NonNull LinearLayout rootView,
            @NonNull TextView genreNameTextView) {
        this.rootView = rootView;
        this.genreNameTextView = genreNameTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemGenreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemGenreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since addView is then called on it.
        View root = inflater.inflate(R.layout.list_item_genre, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemGenreBinding bind(@NonNull View rootView) {
        // With a single child no nesting is needed: a missing view throws at once, and id can only
        // be genre_name_text_view.
        int id = R.id.genre_name_text_view;
        TextView genreNameTextView = ViewBindings.findChildViewById(rootView, id);
        if (genreNameTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root must be a LinearLayout for this cast to succeed.
        return new ListItemGenreBinding((LinearLayout) rootView, genreNameTextView);
    }
}
