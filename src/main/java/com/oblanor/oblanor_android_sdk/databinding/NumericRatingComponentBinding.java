/*
 * Wraps the numeric_rating_component layout in an object that holds its ConstraintLayout root and
 * eight children as typed final fields. The child IDs and types match those in
 * NetPromotorScoreComponentBinding; only the inflated layout differs. Each inflate overload ends
 * in bind, which resolves every child and calls the private constructor only after all eight are
 * present. A missing child ends bind with a NullPointerException that names its ID.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.oblanor.oblanor_android_sdk.R;

import androidx.viewbinding.ViewBinding;
public final class NumericRatingComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLegendComponent;

  @NonNull
  public final AppCompatImageView ivTooltip;

  @NonNull
  public final LinearLayoutCompat linearLayoutNumericRating;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvLegendHigh;

  @NonNull
  public final AppCompatTextView tvLegendLow;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Private; bind calls it only after checking every argument for null, so the public fields are
   * never null.
   */
  private NumericRatingComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLegendComponent, @NonNull AppCompatImageView ivTooltip,
      @NonNull LinearLayoutCompat linearLayoutNumericRating, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvLegendHigh, @NonNull AppCompatTextView tvLegendLow,
      @NonNull AppCompatTextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.clLegendComponent = clLegendComponent;
    this.ivTooltip = ivTooltip;
    this.linearLayoutNumericRating = linearLayoutNumericRating;
    this.tvError = tvError;
    this.tvLegendHigh = tvLegendHigh;
    this.tvLegendLow = tvLegendLow;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's XML layout attributes stay unapplied until a container adds the
   * view.
   */
  @NonNull
  public static NumericRatingComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumericRatingComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Passing parent still lets the inflater build layout
    // params for the root, and attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.numeric_rating_component, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumericRatingComponentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      // Lookups run in a fixed order. For example, if clLegendComponent, ivTooltip and
      // linearLayoutNumericRating are found but tvError is missing, id still holds R.id.tvError at
      // the break, and tvLegendHigh, tvLegendLow, tvTitle and view are never looked up.
      id = R.id.clLegendComponent;
      ConstraintLayout clLegendComponent = ViewBindings.findChildViewById(rootView, id);
      if (clLegendComponent == null) {
        break missingId;
      }

      id = R.id.ivTooltip;
      AppCompatImageView ivTooltip = ViewBindings.findChildViewById(rootView, id);
      if (ivTooltip == null) {
        break missingId;
      }

      id = R.id.linearLayoutNumericRating;
      LinearLayoutCompat linearLayoutNumericRating = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutNumericRating == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvLegendHigh;
      AppCompatTextView tvLegendHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendHigh == null) {
        break missingId;
      }

      id = R.id.tvLegendLow;
      AppCompatTextView tvLegendLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendLow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new NumericRatingComponentBinding((ConstraintLayout) rootView, clLegendComponent,
          ivTooltip, linearLayoutNumericRating, tvError, tvLegendHigh, tvLegendLow, tvTitle, view);
    }
    // The numeric ID is turned into its package:id/entry resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
