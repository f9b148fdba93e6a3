/*
 * Wraps the fragment_series layout, whose ConstraintLayout root holds two RecyclerViews, one for
 * genres and one for media. The inflate overloads create the views and pass the root to bind. bind
 * finds both lists by ID and throws if either is absent; otherwise it calls the private
 * constructor. The object keeps those references for its lifetime.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fcdtmdb.R;

/**
 * Binding class for the fragment_series.xml layout
 */
public final class FragmentSeriesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView genresRecyclerView;

    @NonNull
    public final RecyclerView mediaRecyclerView;

    private FragmentSeriesBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView genresRecyclerView,
            @NonNull RecyclerView mediaRecyclerView) {
        this.rootView = rootView;
        this.genresRecyclerView = genresRecyclerView;
        this.mediaRecyclerView = mediaRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout parameters; attaching happens
        // next, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_series, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSeriesBinding bind(@NonNull View rootView) {
        // id always holds the last ID tried, so the exception below names genres_recycler_view if
        // the first lookup fails and media_recycler_view if only the second does.
        int id = R.id.genres_recycler_view;
        RecyclerView genresRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (genresRecyclerView != null) {
            id = R.id.media_recycler_view;
            RecyclerView mediaRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mediaRecyclerView != null) {
                // The cast requires the layout root to be a ConstraintLayout.
                return new FragmentSeriesBinding((ConstraintLayout) rootView, genresRecyclerView, mediaRecyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
