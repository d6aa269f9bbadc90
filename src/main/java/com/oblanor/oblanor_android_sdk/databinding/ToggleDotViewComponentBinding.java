/*
 * Wraps the toggle_dot_view_component layout so callers reach its root ConstraintLayout and the
 * linearLayoutViewDots container as typed fields rather than by repeated id lookups. Both inflate
 * overloads end in bind, which finds the child by id and builds the binding only when it is
 * present, otherwise throwing with the resource name of the missing id.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblanor.oblanor_android_sdk.R;

/**
 * Class for binding toggle dot view component.
 */
public final class ToggleDotViewComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat linearLayoutViewDots;

  private ToggleDotViewComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat linearLayoutViewDots) {
    this.rootView = rootView;
    this.linearLayoutViewDots = linearLayoutViewDots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleDotViewComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleDotViewComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so layout params can be created for it. Attaching
    // is done separately below, so the one-argument inflate, which passes a null parent, returns a
    // detached root.
    View root = inflater.inflate(R.layout.toggle_dot_view_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleDotViewComponentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.linearLayoutViewDots;
      LinearLayoutCompat linearLayoutViewDots = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutViewDots == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; binding any other view type
      // throws ClassCastException here.
      return new ToggleDotViewComponentBinding((ConstraintLayout) rootView, linearLayoutViewDots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
