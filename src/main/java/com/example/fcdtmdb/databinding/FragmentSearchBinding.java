/*
 * Gives typed access to the search screen's views: a text field, a progress bar, and six result
 * sections, each pairing a title TextView with a RecyclerView. Callers either inflate the
 * fragment_search layout through an inflate overload or wrap an already inflated view with bind.
 * Both paths end in bind, which looks up each of the fourteen child views by resource ID and hands
 * them to the private constructor. The object holds only final references, so it reflects the view
 * tree as it was at bind time and is never updated afterwards.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fcdtmdb.R;

/**
 * Binding class for the fragment_search.xml layout
 */
public final class FragmentSearchBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the view it is given to NestedScrollView before
     * storing it here, so the layout's top element must be that type.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Each of the six RecyclerView fields has a title TextView with the same prefix, and bind
     * looks up the list before its title in every pair.
     */
    @NonNull
    public final RecyclerView appsResultsRecyclerView;

    @NonNull
    public final TextView appsResultsTitle;

    @NonNull
    public final RecyclerView liveResultsRecyclerView;

    @NonNull
    public final TextView liveResultsTitle;

    /**
     * The only progress indicator in this binding; it is not tied to any one result section.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The only editable view held by this binding.
     */
    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final RecyclerView tmdbMoviesResultsRecyclerView;

    @NonNull
    public final TextView tmdbMoviesResultsTitle;

    @NonNull
    public final RecyclerView tmdbSeriesResultsRecyclerView;

    @NonNull
    public final TextView tmdbSeriesResultsTitle;

    @NonNull
    public final RecyclerView xtreamMoviesResultsRecyclerView;

    @NonNull
    public final TextView xtreamMoviesResultsTitle;

    @NonNull
    public final RecyclerView xtreamSeriesResultsRecyclerView;

    @NonNull
    public final TextView xtreamSeriesResultsTitle;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * was found and is non-null.
     */
    private FragmentSearchBinding(@NonNull NestedScrollView rootView,
            @NonNull RecyclerView appsResultsRecyclerView,
            @NonNull TextView appsResultsTitle,
            @NonNull RecyclerView liveResultsRecyclerView,
            @NonNull TextView liveResultsTitle,
            @NonNull ProgressBar progressBar,
            @NonNull EditText searchEditText,
            @NonNull RecyclerView tmdbMoviesResultsRecyclerView,
            @NonNull TextView tmdbMoviesResultsTitle,
            @NonNull RecyclerView tmdbSeriesResultsRecyclerView,
            @NonNull TextView tmdbSeriesResultsTitle,
            @NonNull RecyclerView xtreamMoviesResultsRecyclerView,
            @NonNull TextView xtreamMoviesResultsTitle,
            @NonNull RecyclerView xtreamSeriesResultsRecyclerView,
            @NonNull TextView xtreamSeriesResultsTitle) {
        this.rootView = rootView;
        this.appsResultsRecyclerView = appsResultsRecyclerView;
        this.appsResultsTitle = appsResultsTitle;
        this.liveResultsRecyclerView = liveResultsRecyclerView;
        this.liveResultsTitle = liveResultsTitle;
        this.progressBar = progressBar;
        this.searchEditText = searchEditText;
        this.tmdbMoviesResultsRecyclerView = tmdbMoviesResultsRecyclerView;
        this.tmdbMoviesResultsTitle = tmdbMoviesResultsTitle;
        this.tmdbSeriesResultsRecyclerView = tmdbSeriesResultsRecyclerView;
        this.tmdbSeriesResultsTitle = tmdbSeriesResultsTitle;
        this.xtreamMoviesResultsRecyclerView = xtreamMoviesResultsRecyclerView;
        this.xtreamMoviesResultsTitle = xtreamMoviesResultsTitle;
        this.xtreamSeriesResultsRecyclerView = xtreamSeriesResultsRecyclerView;
        this.xtreamSeriesResultsTitle = xtreamSeriesResultsTitle;
    }

    /**
     * Returns the same view that was passed to bind, typed as NestedScrollView rather than plain
     * View.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Form with no parent: the layout gets no parent layout parameters and is attached nowhere, so
     * the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false so the inflater uses parent, if given, only to build layout
        // parameters for the root; with true it would return the parent, and bind would then
        // receive the wrong view.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attachment, so if a child view is missing the root has already been
        // added to parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static FragmentSearchBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup so that, when the chain stops, it holds the ID of
        // the first view not found. For example, if the first four views are found but
        // progress_bar is absent, control falls out at its null check with id equal to
        // R.id.progress_bar, and the message names that resource.
        int id = R.id.apps_results_recycler_view;
        RecyclerView appsResultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (appsResultsRecyclerView != null) {
            id = R.id.apps_results_title;
            TextView appsResultsTitle = ViewBindings.findChildViewById(rootView, id);
            if (appsResultsTitle != null) {
                id = R.id.live_results_recycler_view;
                RecyclerView liveResultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
                if (liveResultsRecyclerView != null) {
                    id = R.id.live_results_title;
                    TextView liveResultsTitle = ViewBindings.findChildViewById(rootView, id);
                    if (liveResultsTitle != null) {
                        id = R.id.progress_bar;
                        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                            id = R.id.search_edit_text;
                            EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
                            if (searchEditText != null) {
                                id = R.id.tmdb_movies_results_recycler_view;
                                RecyclerView tmdbMoviesResultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                if (tmdbMoviesResultsRecyclerView != null) {
                                    id = R.id.tmdb_movies_results_title;
                                    TextView tmdbMoviesResultsTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (tmdbMoviesResultsTitle != null) {
                                        id = R.id.tmdb_series_results_recycler_view;
                                        RecyclerView tmdbSeriesResultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                        if (tmdbSeriesResultsRecyclerView != null) {
                                            id = R.id.tmdb_series_results_title;
                                            TextView tmdbSeriesResultsTitle = ViewBindings.findChildViewById(rootView, id);
                                            if (tmdbSeriesResultsTitle != null) {
                                                id = R.id.xtream_movies_results_recycler_view;
                                                RecyclerView xtreamMoviesResultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                                if (xtreamMoviesResultsRecyclerView != null) {
                                                    id = R.id.xtream_movies_results_title;
                                                    TextView xtreamMoviesResultsTitle = ViewBindings.findChildViewById(rootView, id);
                                                    if (xtreamMoviesResultsTitle != null) {
                                                        id = R.id.xtream_series_results_recycler_view;
                                                        RecyclerView xtreamSeriesResultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                                        if (xtreamSeriesResultsRecyclerView != null) {
                                                            id = R.id.xtream_series_results_title;
                                                            TextView xtreamSeriesResultsTitle = ViewBindings.findChildViewById(rootView, id);
                                                            if (xtreamSeriesResultsTitle != null) {
                                                                // Reached only when all fourteen lookups returned
                                                                // non-null; the cast still throws ClassCastException
                                                                // if rootView is not a NestedScrollView.
                                                                return new FragmentSearchBinding((NestedScrollView) rootView,
                                                                        appsResultsRecyclerView, appsResultsTitle,
                                                                        liveResultsRecyclerView, liveResultsTitle,
                                                                        progressBar, searchEditText,
                                                                        tmdbMoviesResultsRecyclerView, tmdbMoviesResultsTitle,
                                                                        tmdbSeriesResultsRecyclerView, tmdbSeriesResultsTitle,
                                                                        xtreamMoviesResultsRecyclerView, xtreamMoviesResultsTitle,
                                                                        xtreamSeriesResultsRecyclerView, xtreamSeriesResultsTitle);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed null check; getResourceName turns the integer ID into its full
        // resource name, in package:type/entry form, for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
