/*
 * Creates or wraps the fragment_live view tree. It exposes twenty-three views as typed final
 * fields, including the player view, an on-screen overlay, several RecyclerViews, progress bars, a
 * search box and a vertical guideline. inflate builds the tree and passes it to bind. bind
 * resolves twenty-one required children, then calls the private constructor. The two fullscreen
 * RecyclerViews are the exception: bind stores whatever their lookup returns without checking it.
 * Code using this binding can rely on every @NonNull field being set, but must null-check the two
 * @Nullable ones before use.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fcdtmdb.R;

public final class FragmentLiveBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot. bind casts the incoming root to ConstraintLayout to
   * fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar categoriesProgressBar;

  @NonNull
  public final ProgressBar channelsProgressBar;

  @NonNull
  public final TextView currentProgramDescription;

  @NonNull
  public final TextView currentProgramTime;

  @NonNull
  public final TextView currentProgramTitle;

  @NonNull
  public final TextView emptyView;

  /**
   * Group is a ConstraintLayout helper rather than an ordinary widget, but bind looks it up by ID
   * and requires it like any other child.
   */
  @NonNull
  public final Group epgGroup;

  @NonNull
  public final RecyclerView epgRecyclerView;

  /**
   * Null when the inflated tree has no view with this ID, because bind skips the null check for
   * it.
   */
  @Nullable
  public final RecyclerView fullscreenCategoriesRecyclerView;

  /**
   * Follows the same rule as fullscreenCategoriesRecyclerView: it is null whenever its lookup
   * finds nothing.
   */
  @Nullable
  public final RecyclerView fullscreenChannelsRecyclerView;

  /**
   * Guideline is a ConstraintLayout positioning helper. It is still a required child here, and
   * bind throws if it is absent.
   */
  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final RecyclerView liveCategoriesRecyclerView;

  @NonNull
  public final RecyclerView liveChannelsRecyclerView;

  @NonNull
  public final ImageView osdChannelLogo;

  @NonNull
  public final LinearLayout osdOverlay;

  @NonNull
  public final TextView osdProgramDescription;

  @NonNull
  public final ProgressBar osdProgramProgress;

  @NonNull
  public final TextView osdProgramTime;

  @NonNull
  public final TextView osdProgramTitle;

  /**
   * TextClock shows the current time on its own, so this field needs no updates from callers to
   * stay current.
   */
  @NonNull
  public final TextClock osdTimeText;

  /**
   * PlayerView from the media3 UI library. It is required, so a bound instance always has a player
   * surface.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final TextView upNextTitle;

  /**
   * Only bind calls this. The twenty-three view parameters follow the fields' alphabetical ID
   * order. Adding or removing a view means changing the fields, this parameter list, the
   * assignments and the call in bind together, keeping them in the same order.
   */
  private FragmentLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar categoriesProgressBar, @NonNull ProgressBar channelsProgressBar,
      @NonNull TextView currentProgramDescription, @NonNull TextView currentProgramTime,
      @NonNull TextView currentProgramTitle, @NonNull TextView emptyView, @NonNull Group epgGroup,
      @NonNull RecyclerView epgRecyclerView,
      @Nullable RecyclerView fullscreenCategoriesRecyclerView,
      @Nullable RecyclerView fullscreenChannelsRecyclerView, @NonNull Guideline guidelineVertical,
      @NonNull RecyclerView liveCategoriesRecyclerView,
      @NonNull RecyclerView liveChannelsRecyclerView, @NonNull ImageView osdChannelLogo,
      @NonNull LinearLayout osdOverlay, @NonNull TextView osdProgramDescription,
      @NonNull ProgressBar osdProgramProgress, @NonNull TextView osdProgramTime,
      @NonNull TextView osdProgramTitle, @NonNull TextClock osdTimeText,
      @NonNull PlayerView playerView, @NonNull EditText searchEditText,
      @NonNull TextView upNextTitle) {
    // Plain assignments with no checks. The two @Nullable parameters may arrive null, and every
    // other argument has already been verified non-null by bind.
    this.rootView = rootView;
    this.categoriesProgressBar = categoriesProgressBar;
    this.channelsProgressBar = channelsProgressBar;
    this.currentProgramDescription = currentProgramDescription;
    this.currentProgramTime = currentProgramTime;
    this.currentProgramTitle = currentProgramTitle;
    this.emptyView = emptyView;
    this.epgGroup = epgGroup;
    this.epgRecyclerView = epgRecyclerView;
    this.fullscreenCategoriesRecyclerView = fullscreenCategoriesRecyclerView;
    this.fullscreenChannelsRecyclerView = fullscreenChannelsRecyclerView;
    this.guidelineVertical = guidelineVertical;
    this.liveCategoriesRecyclerView = liveCategoriesRecyclerView;
    this.liveChannelsRecyclerView = liveChannelsRecyclerView;
    this.osdChannelLogo = osdChannelLogo;
    this.osdOverlay = osdOverlay;
    this.osdProgramDescription = osdProgramDescription;
    this.osdProgramProgress = osdProgramProgress;
    this.osdProgramTime = osdProgramTime;
    this.osdProgramTitle = osdProgramTitle;
    this.osdTimeText = osdTimeText;
    this.playerView = playerView;
    this.searchEditText = searchEditText;
    this.upNextTitle = upNextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root is not attached and gets no layout parameters from a
   * container, so the caller must add getRoot() to the hierarchy.
   */
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so parent contributes only layout parameters. It is then added
    // manually when attachToParent is true, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated view. It throws unless the root is a ConstraintLayout holding all
   * twenty-one required IDs.
   */
  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup writes its ID to id first and breaks on a null result. After the block,
    // id names the first required view, in alphabetical order, that was missing.
    missingId: {
      id = R.id.categories_progress_bar;
      ProgressBar categoriesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (categoriesProgressBar == null) {
        break missingId;
      }

      id = R.id.channels_progress_bar;
      ProgressBar channelsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (channelsProgressBar == null) {
        break missingId;
      }

      id = R.id.current_program_description;
      TextView currentProgramDescription = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramDescription == null) {
        break missingId;
      }

      id = R.id.current_program_time;
      TextView currentProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramTime == null) {
        break missingId;
      }

      id = R.id.current_program_title;
      TextView currentProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramTitle == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.epg_group;
      Group epgGroup = ViewBindings.findChildViewById(rootView, id);
      if (epgGroup == null) {
        break missingId;
      }

      id = R.id.epg_recycler_view;
      RecyclerView epgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epgRecyclerView == null) {
        break missingId;
      }

      // The fullscreen lists are optional and may be absent from the layout.
      id = R.id.fullscreen_categories_recycler_view;
      // The next assignment overwrites id before any later break can happen. So neither fullscreen
      // ID can ever be the one named in the exception message.
      RecyclerView fullscreenCategoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fullscreen_channels_recycler_view;
      RecyclerView fullscreenChannelsRecyclerView = ViewBindings.findChildViewById(rootView, id);

      // Required checks resume here: the guideline and every lookup after it break on null.
      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.live_categories_recycler_view;
      RecyclerView liveCategoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (liveCategoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.live_channels_recycler_view;
      RecyclerView liveChannelsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (liveChannelsRecyclerView == null) {
        break missingId;
      }

      id = R.id.osd_channel_logo;
      ImageView osdChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (osdChannelLogo == null) {
        break missingId;
      }

      id = R.id.osd_overlay;
      LinearLayout osdOverlay = ViewBindings.findChildViewById(rootView, id);
      if (osdOverlay == null) {
        break missingId;
      }

      id = R.id.osd_program_description;
      TextView osdProgramDescription = ViewBindings.findChildViewById(rootView, id);
      if (osdProgramDescription == null) {
        break missingId;
      }

      id = R.id.osd_program_progress;
      ProgressBar osdProgramProgress = ViewBindings.findChildViewById(rootView, id);
      if (osdProgramProgress == null) {
        break missingId;
      }

      id = R.id.osd_program_time;
      TextView osdProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (osdProgramTime == null) {
        break missingId;
      }

      id = R.id.osd_program_title;
      TextView osdProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (osdProgramTitle == null) {
        break missingId;
      }

      id = R.id.osd_time_text;
      TextClock osdTimeText = ViewBindings.findChildViewById(rootView, id);
      if (osdTimeText == null) {
        break missingId;
      }

      id = R.id.player_view;
      // A missing player view breaks out the same way as a plain TextView would. No later lookups
      // run once any required one fails.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.up_next_title;
      TextView upNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (upNextTitle == null) {
        break missingId;
      }

      // Reached only after all required lookups succeed. The two fullscreen values pass through
      // unchanged, possibly null. The cast fails with ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentLiveBinding((ConstraintLayout) rootView, categoriesProgressBar,
          channelsProgressBar, currentProgramDescription, currentProgramTime, currentProgramTitle,
          emptyView, epgGroup, epgRecyclerView, fullscreenCategoriesRecyclerView,
          fullscreenChannelsRecyclerView, guidelineVertical, liveCategoriesRecyclerView,
          liveChannelsRecyclerView, osdChannelLogo, osdOverlay, osdProgramDescription,
          osdProgramProgress, osdProgramTime, osdProgramTitle, osdTimeText, playerView,
          searchEditText, upNextTitle);
    }
    // Example: if every view through epg_recycler_view is found but guideline_vertical is not, id
    // holds R.id.guideline_vertical. The message then ends with the resource name for
    // id/guideline_vertical.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
