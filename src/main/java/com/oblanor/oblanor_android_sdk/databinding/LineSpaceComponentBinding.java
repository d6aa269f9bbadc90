/*
 * Binds the line_space_component layout, which exposes no child views, only its ConstraintLayout
 * root. bind wraps the root directly with no id lookups, and both inflate overloads funnel into
 * it.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.oblanor.oblanor_android_sdk.R;

import androidx.viewbinding.ViewBinding;
public final class LineSpaceComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LineSpaceComponentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineSpaceComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineSpaceComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_space_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineSpaceComponentBinding bind(@NonNull View rootView) {
    // The parameter is annotated @NonNull, but a null root is still checked at runtime and
    // reported as a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ConstraintLayout throws ClassCastException here.
    return new LineSpaceComponentBinding((ConstraintLayout) rootView);
  }
}
