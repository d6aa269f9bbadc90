/*
 * Wraps drop_down_generic_item, a layout whose root is itself an AppCompatTextView. The binding
 * therefore has no child fields, and getRoot returns that text view. inflate creates the view, and
 * bind does no id lookup at all: it only checks for null and casts.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.oblanor.oblanor_android_sdk.R;

public final class DropDownGenericItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private DropDownGenericItemBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DropDownGenericItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropDownGenericItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drop_down_generic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropDownGenericItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is the only thing that stops a
    // binding with a null root; it throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not an AppCompatTextView throws ClassCastException here.
    return new DropDownGenericItemBinding((AppCompatTextView) rootView);
  }
}
