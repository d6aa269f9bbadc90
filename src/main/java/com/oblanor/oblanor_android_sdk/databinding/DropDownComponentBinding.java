/*
 * Binds drop_down_component, a ConstraintLayout root holding a title, a tooltip image, a
 * TextInputLayout, a MaterialAutoCompleteTextView and an error text. The inflate overloads inflate
 * the layout detached, add it to a parent only on request, then hand the root to bind. bind looks
 * up the five ids in order and builds the binding only if all of them exist. A missing id ends in
 * a NullPointerException whose message carries that id's resource name, so only the first missing
 * one is reported.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.oblanor.oblanor_android_sdk.R;

public final class DropDownComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView actvDropDown;

  @NonNull
  public final AppCompatImageView ivTooltip;

  @NonNull
  public final TextInputLayout tilDropDown;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this private constructor, so all five references are non-null on any instance.
   */
  private DropDownComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialAutoCompleteTextView actvDropDown, @NonNull AppCompatImageView ivTooltip,
      @NonNull TextInputLayout tilDropDown, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.actvDropDown = actvDropDown;
    this.ivTooltip = ivTooltip;
    this.tilDropDown = tilDropDown;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropDownComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropDownComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView afterwards keeps the layout's own root as the
    // returned view; a true attachToParent with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.drop_down_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropDownComponentBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the id of the missing view for the error message.
    int id;
    missingId: {
      // Lookups run in the order actvDropDown, ivTooltip, tilDropDown, tvError, tvTitle. If
      // ivTooltip and tvTitle are both missing, the exception names ivTooltip.
      id = R.id.actvDropDown;
      MaterialAutoCompleteTextView actvDropDown = ViewBindings.findChildViewById(rootView, id);
      if (actvDropDown == null) {
        break missingId;
      }

      id = R.id.ivTooltip;
      AppCompatImageView ivTooltip = ViewBindings.findChildViewById(rootView, id);
      if (ivTooltip == null) {
        break missingId;
      }

      id = R.id.tilDropDown;
      TextInputLayout tilDropDown = ViewBindings.findChildViewById(rootView, id);
      if (tilDropDown == null) {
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

      return new DropDownComponentBinding((ConstraintLayout) rootView, actvDropDown, ivTooltip,
          tilDropDown, tvError, tvTitle);
    }
    // Reached only by a break, when id still holds the failed lookup's id; getResourceName gives
    // its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
