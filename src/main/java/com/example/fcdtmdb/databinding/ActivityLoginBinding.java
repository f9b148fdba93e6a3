/*
 * Turns the login layout into typed view references. inflate builds the view tree, optionally
 * attaches it to a parent, and then calls bind. bind looks up each required child by id in
 * alphabetical field order and passes the views to the private constructor. The first missing id
 * stops the lookups and ends in a NullPointerException naming that id, so a caller never receives
 * a binding with a null field.
 */
package com.example.fcdtmdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fcdtmdb.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds both login steps: the customer name step and the login form (DNS, username, password), each
 * shown through its Group, and the progress bar. All are required and non-null after bind.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText customerNameEditText;

  /**
   * A ConstraintLayout Group shows or hides all the views it references together, so this one
   * switches the customer name step as a whole.
   */
  @NonNull
  public final Group customerNameGroup;

  @NonNull
  public final TextInputLayout customerNameInputLayout;

  @NonNull
  public final Spinner dnsSpinner;

  @NonNull
  public final Button fetchConfigButton;

  @NonNull
  public final Button loginButton;

  /**
   * In the same way, this Group switches the whole login form with one visibility change.
   */
  @NonNull
  public final Group loginFormGroup;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputEditText usernameEditText;

  @NonNull
  public final TextInputLayout usernameInputLayout;

  /**
   * The constructor is private, so instances come only through bind, after every lookup has
   * succeeded.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText customerNameEditText, @NonNull Group customerNameGroup,
      @NonNull TextInputLayout customerNameInputLayout, @NonNull Spinner dnsSpinner,
      @NonNull Button fetchConfigButton, @NonNull Button loginButton, @NonNull Group loginFormGroup,
      @NonNull TextInputEditText passwordEditText, @NonNull TextInputLayout passwordInputLayout,
      @NonNull ProgressBar progressBar, @NonNull TextInputEditText usernameEditText,
      @NonNull TextInputLayout usernameInputLayout) {
    this.rootView = rootView;
    this.customerNameEditText = customerNameEditText;
    this.customerNameGroup = customerNameGroup;
    this.customerNameInputLayout = customerNameInputLayout;
    this.dnsSpinner = dnsSpinner;
    this.fetchConfigButton = fetchConfigButton;
    this.loginButton = loginButton;
    this.loginFormGroup = loginFormGroup;
    this.passwordEditText = passwordEditText;
    this.passwordInputLayout = passwordInputLayout;
    this.progressBar = progressBar;
    this.usernameEditText = usernameEditText;
    this.usernameInputLayout = usernameInputLayout;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view is returned detached and without parent layout
    // params; the caller attaches it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachToParent alone decides whether the view is added.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the exception names the first missing view in field order.
    int id;
    // A break jumps past the end of the block. It skips the return and reaches the throw below
    // with id still set.
    missingId: {
      id = R.id.customerNameEditText;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id.
      TextInputEditText customerNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (customerNameEditText == null) {
        break missingId;
      }

      id = R.id.customerNameGroup;
      Group customerNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (customerNameGroup == null) {
        break missingId;
      }

      id = R.id.customerNameInputLayout;
      TextInputLayout customerNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerNameInputLayout == null) {
        break missingId;
      }

      id = R.id.dnsSpinner;
      Spinner dnsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dnsSpinner == null) {
        break missingId;
      }

      id = R.id.fetchConfigButton;
      Button fetchConfigButton = ViewBindings.findChildViewById(rootView, id);
      if (fetchConfigButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginFormGroup;
      Group loginFormGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginFormGroup == null) {
        break missingId;
      }

      // E.g. if the layout lacks passwordEditText, the lookups stop here with id equal to
      // R.id.passwordEditText, and the remaining views are never searched.
      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.usernameEditText;
      TextInputEditText usernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditText == null) {
        break missingId;
      }

      id = R.id.usernameInputLayout;
      TextInputLayout usernameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameInputLayout == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, customerNameEditText,
          customerNameGroup, customerNameInputLayout, dnsSpinner, fetchConfigButton, loginButton,
          loginFormGroup, passwordEditText, passwordInputLayout, progressBar, usernameEditText,
          usernameInputLayout);
    }
    // getResourceName returns the full package:type/entry form, such as
    // "com.example.fcdtmdb:id/passwordEditText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
