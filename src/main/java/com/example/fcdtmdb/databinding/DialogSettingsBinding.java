/*
 * Gives typed access to the settings dialog layout: a root ConstraintLayout with an account area
 * (layout, logo, username), four buttons, a GridLayout, date and time clocks and two guidelines.
 * Both inflate overloads build R.layout.dialog_settings and hand the tree to bind. bind looks up
 * the twelve children by id in a fixed order and reaches the private constructor only when every
 * one was found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fcdtmdb.R;

public final class DialogSettingsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final ImageView accountLogo;

  @NonNull
  public final TextView accountUsername;

  /**
   * The four Button fields share a type, so swapping their ids in bind or their constructor
   * positions would compile while wiring the wrong button to each field.
   */
  @NonNull
  public final Button appSettingsButton;

  @NonNull
  public final GridLayout buttonsGridLayout;

  /**
   * dateText and timeText are both TextClock views and are kept apart only by their ids, date_text
   * and time_text.
   */
  @NonNull
  public final TextClock dateText;

  /**
   * The two guidelines also share a type and differ only by id, so the same care about ordering
   * applies to them.
   */
  @NonNull
  public final Guideline guidelineLeftPill;

  @NonNull
  public final Guideline guidelineRightPill;

  @NonNull
  public final Button multiscreenButton;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final Button systemSettingsButton;

  @NonNull
  public final TextClock timeText;

  /**
   * The root comes first, then the twelve views in bind's lookup order, thirteen arguments in all.
   */
  private DialogSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accountLayout, @NonNull ImageView accountLogo,
      @NonNull TextView accountUsername, @NonNull Button appSettingsButton,
      @NonNull GridLayout buttonsGridLayout, @NonNull TextClock dateText,
      @NonNull Guideline guidelineLeftPill, @NonNull Guideline guidelineRightPill,
      @NonNull Button multiscreenButton, @NonNull Button refreshButton,
      @NonNull Button systemSettingsButton, @NonNull TextClock timeText) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.accountLogo = accountLogo;
    this.accountUsername = accountUsername;
    this.appSettingsButton = appSettingsButton;
    this.buttonsGridLayout = buttonsGridLayout;
    this.dateText = dateText;
    this.guidelineLeftPill = guidelineLeftPill;
    this.guidelineRightPill = guidelineRightPill;
    this.multiscreenButton = multiscreenButton;
    this.refreshButton = refreshButton;
    this.systemSettingsButton = systemSettingsButton;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false. Attaching happens only through addView below, which
    // fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a view is missing the break leaves id naming it
    // and skips the remaining lookups. For example, if account_logo and time_text are both absent,
    // only account_logo is reported.
    missingId: {
      id = R.id.account_layout;
      LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.account_logo;
      ImageView accountLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountLogo == null) {
        break missingId;
      }

      id = R.id.account_username;
      TextView accountUsername = ViewBindings.findChildViewById(rootView, id);
      if (accountUsername == null) {
        break missingId;
      }

      id = R.id.app_settings_button;
      Button appSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsButton == null) {
        break missingId;
      }

      id = R.id.buttons_grid_layout;
      // The local type is android.widget.GridLayout, so the view with this id must be that class
      // or a subclass, or the assignment throws ClassCastException.
      GridLayout buttonsGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsGridLayout == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextClock dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.guideline_left_pill;
      Guideline guidelineLeftPill = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftPill == null) {
        break missingId;
      }

      id = R.id.guideline_right_pill;
      Guideline guidelineRightPill = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightPill == null) {
        break missingId;
      }

      id = R.id.multiscreen_button;
      Button multiscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (multiscreenButton == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.system_settings_button;
      Button systemSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (systemSettingsButton == null) {
        break missingId;
      }

      // This is the final lookup. Passing it guarantees that all twelve references given to the
      // constructor are non-null.
      id = R.id.time_text;
      TextClock timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast requires the dialog layout's root element to be a ConstraintLayout.
      return new DialogSettingsBinding((ConstraintLayout) rootView, accountLayout, accountLogo,
          accountUsername, appSettingsButton, buttonsGridLayout, dateText, guidelineLeftPill,
          guidelineRightPill, multiscreenButton, refreshButton, systemSettingsButton, timeText);
    }
    // Only reached via a break. The numeric id is turned into its resource name so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
