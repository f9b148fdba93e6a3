/*
 * Wraps one list_item_episode row: a LinearLayout holding an image, an overview text and a title
 * text. Inflated and externally supplied views both go through bind. bind checks the three IDs in
 * a fixed order, image then overview then title, and constructs the binding only when all are
 * found. Fields are final and public, so callers read the child views directly and the binding
 * never queries the tree again.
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
 * Binding class for the list_item_episode.xml layout
 */
public final class ListItemEpisodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView episodeFanartImageView;

    @NonNull
    public final TextView episodeOverviewTextView;

    @NonNull
    public final TextView episodeTitleTextView;

    private ListItemEpisodeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView episodeFanartImageView,
            @NonNull TextView episodeOverviewTextView,
            @NonNull TextView episodeTitleTextView) {
        this.rootView = rootView;
        this.episodeFanartImageView = episodeFanartImageView;
        this.episodeOverviewTextView = episodeOverviewTextView;
        this.episodeTitleTextView = episodeTitleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from returning the parent instead of the row; parent,
        // when given, only shapes the row's layout parameters.
        View root = inflater.inflate(R.layout.list_item_episode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemEpisodeBinding bind(@NonNull View rootView) {
        // The ID order decides which missing view is reported: with both overview and title
        // absent, the chain stops at the overview check and the message names
        // episode_overview_text_view.
        int id = R.id.episode_fanart_image_view;
        ImageView episodeFanartImageView = ViewBindings.findChildViewById(rootView, id);
        if (episodeFanartImageView != null) {
            id = R.id.episode_overview_text_view;
            TextView episodeOverviewTextView = ViewBindings.findChildViewById(rootView, id);
            if (episodeOverviewTextView != null) {
                id = R.id.episode_title_text_view;
                TextView episodeTitleTextView = ViewBindings.findChildViewById(rootView, id);
                if (episodeTitleTextView != null) {
                    // Reached only after all three checks pass; otherwise control falls to the
                    // throw with id left at the failing lookup.
                    return new ListItemEpisodeBinding((LinearLayout) rootView, episodeFanartImageView,
                            episodeOverviewTextView, episodeTitleTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
