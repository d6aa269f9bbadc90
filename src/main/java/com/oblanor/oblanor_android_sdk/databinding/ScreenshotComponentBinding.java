/*
 * Wraps the screenshot_component layout in an object that holds its ConstraintLayout root and six
 * children as typed final fields. The children are a button, a checkbox, two image views and two
 * text views. Each inflate overload passes the loaded root to bind. bind looks up all six and
 * calls the private constructor only after every lookup succeeds. If a lookup fails, bind throws a
 * NullPointerException that names that ID.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.oblanor.oblanor_android_sdk.R;

import androidx.viewbinding.ViewBinding;
public final class ScreenshotComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final AppCompatCheckBox cbSendScreenshot;

  @NonNull
  public final AppCompatImageView ivScreenShot;

  @NonNull
  public final AppCompatImageView ivTooltip;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; bind reaches it only after all six views have been found, so none of the public
   * fields is null.
   */
  private ScreenshotComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAction, @NonNull AppCompatCheckBox cbSendScreenshot,
      @NonNull AppCompatImageView ivScreenShot, @NonNull AppCompatImageView ivTooltip,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.cbSendScreenshot = cbSendScreenshot;
    this.ivScreenShot = ivScreenShot;
    this.ivTooltip = ivTooltip;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenshotComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout attributes take effect only after a container
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenshotComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent only helps build the root's layout
    // params. addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.screenshot_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenshotComponentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      // Lookups stop at the first failure. If btnAction and cbSendScreenshot are found but
      // ivScreenShot is not, id holds R.id.ivScreenShot, the message names it, and the last three
      // views are never looked up.
      id = R.id.btnAction;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.cbSendScreenshot;
      AppCompatCheckBox cbSendScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (cbSendScreenshot == null) {
        break missingId;
      }

      id = R.id.ivScreenShot;
      AppCompatImageView ivScreenShot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenShot == null) {
        break missingId;
      }

      id = R.id.ivTooltip;
      AppCompatImageView ivTooltip = ViewBindings.findChildViewById(rootView, id);
      if (ivTooltip == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ScreenshotComponentBinding((ConstraintLayout) rootView, btnAction,
          cbSendScreenshot, ivScreenShot, ivTooltip, tvError, tvTitle);
    }
    // getResourceName gives the package:id/entry form of the ID that failed, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
