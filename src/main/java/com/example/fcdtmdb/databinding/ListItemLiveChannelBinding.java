/*
 * Wraps one list_item_live_channel row: a LinearLayout with a channel icon, a channel name, a
 * program name and a program ProgressBar. Both inflate overloads inflate the layout and then call
 * bind. bind looks up the four child views in a fixed order and builds the binding only when every
 * one is present. A missing view ends the chain and throws with that view's ID, so later views are
 * never looked up. Fields are final, so each binding stays tied to the row it was built for.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fcdtmdb.R;

/**
 * Binding class for the list_item_live_channel.xml layout
 */
public final class ListItemLiveChannelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView channelIconImageView;

    @NonNull
    public final TextView channelNameTextView;

    @NonNull
    public final TextView programNameTextView;

    /**
     * Only the reference is held; this class sets no range or progress on the bar.
     */
    @NonNull
    public final ProgressBar programProgressBar;

    private ListItemLiveChannelBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView channelIconImageView,
            @NonNull TextView channelNameTextView,
            @NonNull TextView programNameTextView,
            @NonNull ProgressBar programProgressBar) {
        this.rootView = rootView;
        this.channelIconImageView = channelIconImageView;
        this.channelNameTextView = channelNameTextView;
        this.programNameTextView = programNameTextView;
        this.programProgressBar = programProgressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemLiveChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemLiveChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent, when non-null, only supplies layout parameters here; the addView below needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_live_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemLiveChannelBinding bind(@NonNull View rootView) {
        // Order matters for the message: if, say, the channel name and the progress bar are both
        // absent, the chain stops at channel_name_text_view, and id holds that value when the
        // exception is built.
        int id = R.id.channel_icon_image_view;
        ImageView channelIconImageView = ViewBindings.findChildViewById(rootView, id);
        if (channelIconImageView != null) {
            id = R.id.channel_name_text_view;
            TextView channelNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (channelNameTextView != null) {
                id = R.id.program_name_text_view;
                TextView programNameTextView = ViewBindings.findChildViewById(rootView, id);
                if (programNameTextView != null) {
                    id = R.id.program_progress_bar;
                    ProgressBar programProgressBar = ViewBindings.findChildViewById(rootView, id);
                    if (programProgressBar != null) {
                        // Reached only after all four lookups succeed; the cast requires the
                        // layout's root to be a LinearLayout.
                        return new ListItemLiveChannelBinding((LinearLayout) rootView, channelIconImageView,
                                channelNameTextView, programNameTextView, programProgressBar);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
