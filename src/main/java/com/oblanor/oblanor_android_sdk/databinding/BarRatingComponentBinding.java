/*
 * Wraps an inflated bar_rating_component tree in typed fields: a title, a tooltip icon, error and
 * legend texts, two containers and five plain views. inflate always inflates the tree detached,
 * attaches it to the parent only on request, and then calls bind. bind checks the twelve child IDs
 * in a fixed order and stops at the first one missing, throwing with its resource name. A returned
 * binding therefore holds every view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.oblanor.oblanor_android_sdk.R;

/** Typed handles to the views of bar_rating_component that the survey SDK looks up; bind throws on a missing one. */
public final class BarRatingComponentBinding implements ViewBinding {
  /**
   * Kept private and exposed as a ConstraintLayout through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLegendComponent;

  @NonNull
  public final AppCompatImageView ivTooltip;

  @NonNull
  public final LinearLayoutCompat llViewsContainer;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvLegendHigh;

  @NonNull
  public final AppCompatTextView tvLegendLow;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * These five are typed only as View, so a caller needs a cast for anything beyond View methods.
   */
  @NonNull
  public final View viewDislike;

  @NonNull
  public final View viewHate;

  @NonNull
  public final View viewLike;

  @NonNull
  public final View viewLove;

  @NonNull
  public final View viewNeutral;

  /**
   * Private; bind passes every view in only after its null check, so none of these fields is null.
   */
  private BarRatingComponentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLegendComponent, @NonNull AppCompatImageView ivTooltip, @NonNull LinearLayoutCompat llViewsContainer, @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvLegendHigh, @NonNull AppCompatTextView tvLegendLow, @NonNull AppCompatTextView tvTitle, @NonNull View viewDislike, @NonNull View viewHate, @NonNull View viewLike, @NonNull View viewLove, @NonNull View viewNeutral) {
    this.rootView = rootView;
    this.clLegendComponent = clLegendComponent;
    this.ivTooltip = ivTooltip;
    this.llViewsContainer = llViewsContainer;
    this.tvError = tvError;
    this.tvLegendHigh = tvLegendHigh;
    this.tvLegendLow = tvLegendLow;
    this.tvTitle = tvTitle;
    this.viewDislike = viewDislike;
    this.viewHate = viewHate;
    this.viewLike = viewLike;
    this.viewLove = viewLove;
    this.viewNeutral = viewNeutral;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarRatingComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds the returned root wherever it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarRatingComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take its layout params while attachToRoot stays false.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bar_rating_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarRatingComponentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Lookups run in declaration order. If several IDs are missing, only the first appears in
      // the error; for example, clLegendComponent is reported before tvError.
      id = R.id.clLegendComponent;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the ID.
      ConstraintLayout clLegendComponent = ViewBindings.findChildViewById(rootView, id);
      if (clLegendComponent == null) {
        break missingId;
      }

      id = R.id.ivTooltip;
      AppCompatImageView ivTooltip = ViewBindings.findChildViewById(rootView, id);
      if (ivTooltip == null) {
        break missingId;
      }

      id = R.id.llViewsContainer;
      LinearLayoutCompat llViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llViewsContainer == null) {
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

      id = R.id.viewDislike;
      View viewDislike = ViewBindings.findChildViewById(rootView, id);
      if (viewDislike == null) {
        break missingId;
      }

      id = R.id.viewHate;
      View viewHate = ViewBindings.findChildViewById(rootView, id);
      if (viewHate == null) {
        break missingId;
      }

      id = R.id.viewLike;
      View viewLike = ViewBindings.findChildViewById(rootView, id);
      if (viewLike == null) {
        break missingId;
      }

      id = R.id.viewLove;
      View viewLove = ViewBindings.findChildViewById(rootView, id);
      if (viewLove == null) {
        break missingId;
      }

      id = R.id.viewNeutral;
      View viewNeutral = ViewBindings.findChildViewById(rootView, id);
      if (viewNeutral == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new BarRatingComponentBinding((ConstraintLayout) rootView, clLegendComponent, ivTooltip, llViewsContainer, tvError, tvLegendHigh, tvLegendLow, tvTitle, viewDislike, viewHate, viewLike, viewLove, viewNeutral);
    }
    // Turns the failed ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
