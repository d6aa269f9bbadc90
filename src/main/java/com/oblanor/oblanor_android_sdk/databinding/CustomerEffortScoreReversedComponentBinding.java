/*
 * Binds the views of the customer_effort_score_reversed_component layout to typed final fields, so
 * callers reach each child without their own findViewById calls. A caller either inflates the
 * layout through one of the two inflate methods, which both end in bind, or passes an already
 * inflated root straight to bind. bind looks up twenty-eight child ids in a fixed order and builds
 * the object only when every one is found. The first missing id aborts with a NullPointerException
 * that names it. An instance holds nothing but these references, and none of them changes after
 * construction.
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

public final class CustomerEffortScoreReversedComponentBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot; every public field
   * below was found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the five numbered items appears in four fields: a ConstraintLayout, a plain View, a
   * text view and a symbol text view. They are separate references rather than an array, so code
   * that treats all five alike must name each one.
   */
  @NonNull
  public final ConstraintLayout clFifthView;

  @NonNull
  public final ConstraintLayout clFirstView;

  @NonNull
  public final ConstraintLayout clFourthView;

  @NonNull
  public final ConstraintLayout clLegendComponent;

  @NonNull
  public final ConstraintLayout clSecondView;

  @NonNull
  public final ConstraintLayout clThirdView;

  @NonNull
  public final View fifthView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View fourthView;

  @NonNull
  public final AppCompatImageView ivTooltip;

  @NonNull
  public final LinearLayoutCompat llViewsContainer;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvFifthView;

  @NonNull
  public final AppCompatTextView tvFifthViewSymbol;

  @NonNull
  public final AppCompatTextView tvFirstView;

  @NonNull
  public final AppCompatTextView tvFirstViewSymbol;

  @NonNull
  public final AppCompatTextView tvFourthView;

  @NonNull
  public final AppCompatTextView tvFourthViewSymbol;

  /**
   * The two legend texts sit beside clLegendComponent; they are bound one by one, like every other
   * child.
   */
  @NonNull
  public final AppCompatTextView tvLegendHigh;

  @NonNull
  public final AppCompatTextView tvLegendLow;

  @NonNull
  public final AppCompatTextView tvSecondView;

  @NonNull
  public final AppCompatTextView tvSecondViewSymbol;

  @NonNull
  public final AppCompatTextView tvThirdView;

  @NonNull
  public final AppCompatTextView tvThirdViewSymbol;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind; it stores what it is given without checking,
   * relying on bind having already rejected any null lookup.
   */
  private CustomerEffortScoreReversedComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFifthView, @NonNull ConstraintLayout clFirstView,
      @NonNull ConstraintLayout clFourthView, @NonNull ConstraintLayout clLegendComponent,
      @NonNull ConstraintLayout clSecondView, @NonNull ConstraintLayout clThirdView,
      @NonNull View fifthView, @NonNull View firstView, @NonNull View fourthView,
      @NonNull AppCompatImageView ivTooltip, @NonNull LinearLayoutCompat llViewsContainer,
      @NonNull View secondView, @NonNull View thirdView, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvFifthView, @NonNull AppCompatTextView tvFifthViewSymbol,
      @NonNull AppCompatTextView tvFirstView, @NonNull AppCompatTextView tvFirstViewSymbol,
      @NonNull AppCompatTextView tvFourthView, @NonNull AppCompatTextView tvFourthViewSymbol,
      @NonNull AppCompatTextView tvLegendHigh, @NonNull AppCompatTextView tvLegendLow,
      @NonNull AppCompatTextView tvSecondView, @NonNull AppCompatTextView tvSecondViewSymbol,
      @NonNull AppCompatTextView tvThirdView, @NonNull AppCompatTextView tvThirdViewSymbol,
      @NonNull AppCompatTextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.clFifthView = clFifthView;
    this.clFirstView = clFirstView;
    this.clFourthView = clFourthView;
    this.clLegendComponent = clLegendComponent;
    this.clSecondView = clSecondView;
    this.clThirdView = clThirdView;
    this.fifthView = fifthView;
    this.firstView = firstView;
    this.fourthView = fourthView;
    this.ivTooltip = ivTooltip;
    this.llViewsContainer = llViewsContainer;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.tvError = tvError;
    this.tvFifthView = tvFifthView;
    this.tvFifthViewSymbol = tvFifthViewSymbol;
    this.tvFirstView = tvFirstView;
    this.tvFirstViewSymbol = tvFirstViewSymbol;
    this.tvFourthView = tvFourthView;
    this.tvFourthViewSymbol = tvFourthViewSymbol;
    this.tvLegendHigh = tvLegendHigh;
    this.tvLegendLow = tvLegendLow;
    this.tvSecondView = tvSecondView;
    this.tvSecondViewSymbol = tvSecondViewSymbol;
    this.tvThirdView = tvThirdView;
    this.tvThirdViewSymbol = tvThirdViewSymbol;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, which Java allows as a
   * covariant override, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root comes back with no parent and gets no
   * LayoutParams from a container.
   */
  @NonNull
  public static CustomerEffortScoreReversedComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerEffortScoreReversedComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached by hand afterwards. parent can still supply
    // LayoutParams, and root rather than parent is what reaches bind; passing attachToParent
    // straight to inflater.inflate would return parent instead.
    View root = inflater.inflate(R.layout.customer_effort_score_reversed_component, parent, false);
    // A true attachToParent needs a non-null parent, otherwise parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, including roots inflated elsewhere. The root
   * itself must be a ConstraintLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static CustomerEffortScoreReversedComponentBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the id of the missing view for the error message.
    int id;
    // The labeled block gives every failed lookup one exit: each null check breaks out, skips the
    // constructor call, and falls through to the error code after the block.
    missingId: {
      // Lookups run in alphabetical order of id name, so only the first absent one in that order
      // is reported. For example, with both clFirstView and tvTitle missing, the message names
      // clFirstView.
      id = R.id.clFifthView;
      ConstraintLayout clFifthView = ViewBindings.findChildViewById(rootView, id);
      if (clFifthView == null) {
        break missingId;
      }

      id = R.id.clFirstView;
      ConstraintLayout clFirstView = ViewBindings.findChildViewById(rootView, id);
      if (clFirstView == null) {
        break missingId;
      }

      id = R.id.clFourthView;
      ConstraintLayout clFourthView = ViewBindings.findChildViewById(rootView, id);
      if (clFourthView == null) {
        break missingId;
      }

      id = R.id.clLegendComponent;
      ConstraintLayout clLegendComponent = ViewBindings.findChildViewById(rootView, id);
      if (clLegendComponent == null) {
        break missingId;
      }

      id = R.id.clSecondView;
      ConstraintLayout clSecondView = ViewBindings.findChildViewById(rootView, id);
      if (clSecondView == null) {
        break missingId;
      }

      id = R.id.clThirdView;
      ConstraintLayout clThirdView = ViewBindings.findChildViewById(rootView, id);
      if (clThirdView == null) {
        break missingId;
      }

      id = R.id.fifthView;
      View fifthView = ViewBindings.findChildViewById(rootView, id);
      if (fifthView == null) {
        break missingId;
      }

      id = R.id.firstView;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.fourthView;
      View fourthView = ViewBindings.findChildViewById(rootView, id);
      if (fourthView == null) {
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

      id = R.id.secondView;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.thirdView;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFifthView;
      AppCompatTextView tvFifthView = ViewBindings.findChildViewById(rootView, id);
      if (tvFifthView == null) {
        break missingId;
      }

      id = R.id.tvFifthViewSymbol;
      AppCompatTextView tvFifthViewSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvFifthViewSymbol == null) {
        break missingId;
      }

      id = R.id.tvFirstView;
      AppCompatTextView tvFirstView = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstView == null) {
        break missingId;
      }

      id = R.id.tvFirstViewSymbol;
      AppCompatTextView tvFirstViewSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstViewSymbol == null) {
        break missingId;
      }

      id = R.id.tvFourthView;
      AppCompatTextView tvFourthView = ViewBindings.findChildViewById(rootView, id);
      if (tvFourthView == null) {
        break missingId;
      }

      id = R.id.tvFourthViewSymbol;
      AppCompatTextView tvFourthViewSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvFourthViewSymbol == null) {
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

      id = R.id.tvSecondView;
      AppCompatTextView tvSecondView = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondView == null) {
        break missingId;
      }

      id = R.id.tvSecondViewSymbol;
      AppCompatTextView tvSecondViewSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondViewSymbol == null) {
        break missingId;
      }

      id = R.id.tvThirdView;
      AppCompatTextView tvThirdView = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdView == null) {
        break missingId;
      }

      id = R.id.tvThirdViewSymbol;
      AppCompatTextView tvThirdViewSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdViewSymbol == null) {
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

      // Reached only after all twenty-eight lookups succeed. Arguments must follow the
      // constructor's parameter order, since many share a type and a swapped pair would still
      // compile.
      return new CustomerEffortScoreReversedComponentBinding((ConstraintLayout) rootView,
          clFifthView, clFirstView, clFourthView, clLegendComponent, clSecondView, clThirdView,
          fifthView, firstView, fourthView, ivTooltip, llViewsContainer, secondView, thirdView,
          tvError, tvFifthView, tvFifthViewSymbol, tvFirstView, tvFirstViewSymbol, tvFourthView,
          tvFourthViewSymbol, tvLegendHigh, tvLegendLow, tvSecondView, tvSecondViewSymbol,
          tvThirdView, tvThirdViewSymbol, tvTitle, view);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing tvTitle
    // reads as com.oblanor.oblanor_android_sdk:id/tvTitle in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block. A layout lacking a required id
    // fails here at bind time instead of later, when a null field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
