/*
 * Wraps an inflated await_button tree in typed fields. Both inflate overloads inflate the tree
 * detached, add the root to the parent only on request, and then go through bind. bind finds each
 * child by ID and throws with the resource name of the first one missing, so an instance never
 * holds a null view.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.oblanor.oblanor_android_sdk.R;

/**
 * Holds the views of the await_button layout: the progress bar shown while a form is sent and the
 * check icon shown once it is sent.
 */
public final class AwaitButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final ProgressBar pb;

  /**
   * Private, so bind is the only way in and every field has passed its null check.
   */
  private AwaitButtonBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCheck,
      @NonNull ProgressBar pb) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.pb = pb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwaitButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AwaitButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root gets its layout params, while attaching is done by
    // hand below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.await_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwaitButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id left at the ID that was not
    // found.
    missingId: {
      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }
      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }
      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new AwaitButtonBinding((ConstraintLayout) rootView, ivCheck, pb);
    }
    // getResourceName gives the package, type and entry name of the missing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
