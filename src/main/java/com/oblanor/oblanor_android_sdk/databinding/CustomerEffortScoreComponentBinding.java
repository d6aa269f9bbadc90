/*
 * Connects the customer_effort_score_component layout to typed fields for 28 required child views:
 * six ConstraintLayouts, six plain Views, one image view, one LinearLayoutCompat and fourteen text
 * views. The inflate methods produce the layout's root and hand it to bind. bind looks up every id
 * in a fixed order and calls the private constructor only once all are found. The object only
 * holds references and sets no view state. A missing id aborts with a NullPointerException naming
 * it, and a view of the wrong class aborts with a ClassCastException at its cast.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.oblanor.oblanor_android_sdk.R;

import androidx.viewbinding.ViewBinding;
public final class CustomerEffortScoreComponentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clFifthView;

  public final ConstraintLayout clFirstView;

  public final ConstraintLayout clFourthView;

  public final ConstraintLayout clLegendComponent;

  public final ConstraintLayout clSecondView;

  public final ConstraintLayout clThirdView;

  /**
   * Typed as plain View, so bind applies no cast to it: any widget with this id is accepted, and
   * callers that need a specific widget type must cast it themselves.
   */
  public final View fifthView;

  public final View firstView;

  public final View fourthView;

  public final AppCompatImageView ivTooltip;

  public final LinearLayoutCompat llViewsContainer;

  public final View secondView;

  public final View thirdView;

  public final AppCompatTextView tvError;

  public final AppCompatTextView tvFifthView;

  public final AppCompatTextView tvFifthViewSymbol;

  public final AppCompatTextView tvFirstViewLabel;

  public final AppCompatTextView tvFirstViewSymbol;

  public final AppCompatTextView tvFourthView;

  public final AppCompatTextView tvFourthViewSymbol;

  public final AppCompatTextView tvLegendHigh;

  public final AppCompatTextView tvLegendLow;

  public final AppCompatTextView tvSecondView;

  public final AppCompatTextView tvSecondViewSymbol;

  public final AppCompatTextView tvThirdView;

  public final AppCompatTextView tvThirdViewSymbol;

  public final AppCompatTextView tvTitle;

  /**
   * Also a plain View; like the other View-typed fields, its lookup can fail only by the id being
   * absent, never by the view's type.
   */
  public final View view;

  /**
   * The arguments are positional: fourteen parameters are AppCompatTextView, and a
   * ConstraintLayout also fits any View parameter. The call at the end of bind must therefore keep
   * this exact order, because swapping tvLegendHigh and tvLegendLow there would compile and
   * silently point each field at the other's view.
   */
  private CustomerEffortScoreComponentBinding(ConstraintLayout rootView,
      ConstraintLayout clFifthView, ConstraintLayout clFirstView,
      ConstraintLayout clFourthView, ConstraintLayout clLegendComponent,
      ConstraintLayout clSecondView, ConstraintLayout clThirdView,
      View fifthView, View firstView, View fourthView,
      AppCompatImageView ivTooltip, LinearLayoutCompat llViewsContainer,
      View secondView, View thirdView, AppCompatTextView tvError,
      AppCompatTextView tvFifthView, AppCompatTextView tvFifthViewSymbol,
      AppCompatTextView tvFirstViewLabel, AppCompatTextView tvFirstViewSymbol,
      AppCompatTextView tvFourthView, AppCompatTextView tvFourthViewSymbol,
      AppCompatTextView tvLegendHigh, AppCompatTextView tvLegendLow,
      AppCompatTextView tvSecondView, AppCompatTextView tvSecondViewSymbol,
      AppCompatTextView tvThirdView, AppCompatTextView tvThirdViewSymbol,
      AppCompatTextView tvTitle, View view) {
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
    this.tvFirstViewLabel = tvFirstViewLabel;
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
   * Returns the root as ConstraintLayout, narrowing ViewBinding's View return type, so containers
   * can call ConstraintLayout methods on it without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomerEffortScoreComponentBinding inflate(LayoutInflater inflater) {
    // A null parent means the inflater builds no LayoutParams for the root; the caller supplies
    // params when adding it to a container.
    return inflate(inflater, null, false);
  }

  public static CustomerEffortScoreComponentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the layout root that bind expects; with
    // attach set true LayoutInflater.inflate would return parent, and bind would search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.customer_effort_score_component, parent, false);
    if (attachToParent) {
      // Attachment happens here, after inflation. parent must be non-null in this branch or
      // addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomerEffortScoreComponentBinding bind(View rootView) {
    int id;
    // The labeled block turns every failed lookup into one exit: id is set before each lookup, so
    // break leaves it holding the id that was not found, and the code after the block reports it.
    missingId: {
      // Lookups follow the field order, so when several views are absent the earliest one is
      // reported. For example, with clFifthView present and both clFirstView and view missing, the
      // message names clFirstView.
      id = R.id.clFifthView;
      ConstraintLayout clFifthView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFifthView == null) {
        break missingId;
      }

      id = R.id.clFirstView;
      ConstraintLayout clFirstView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFirstView == null) {
        break missingId;
      }

      id = R.id.clFourthView;
      ConstraintLayout clFourthView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFourthView == null) {
        break missingId;
      }

      id = R.id.clLegendComponent;
      ConstraintLayout clLegendComponent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLegendComponent == null) {
        break missingId;
      }

      id = R.id.clSecondView;
      ConstraintLayout clSecondView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSecondView == null) {
        break missingId;
      }

      id = R.id.clThirdView;
      ConstraintLayout clThirdView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clThirdView == null) {
        break missingId;
      }

      id = R.id.fifthView;
      // No cast here, so this step can only fail by the id being absent.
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
      AppCompatImageView ivTooltip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTooltip == null) {
        break missingId;
      }

      id = R.id.llViewsContainer;
      // The cast requires a LinearLayoutCompat or subclass. A platform LinearLayout with this id
      // would throw ClassCastException instead of reaching the missing-id message.
      LinearLayoutCompat llViewsContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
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
      // From here through tvTitle every step casts to AppCompatTextView, so a view under one of
      // these ids that is not an AppCompatTextView or subclass fails the cast.
      AppCompatTextView tvError = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFifthView;
      AppCompatTextView tvFifthView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFifthView == null) {
        break missingId;
      }

      id = R.id.tvFifthViewSymbol;
      AppCompatTextView tvFifthViewSymbol = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFifthViewSymbol == null) {
        break missingId;
      }

      id = R.id.tvFirstViewLabel;
      AppCompatTextView tvFirstViewLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirstViewLabel == null) {
        break missingId;
      }

      id = R.id.tvFirstViewSymbol;
      AppCompatTextView tvFirstViewSymbol = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirstViewSymbol == null) {
        break missingId;
      }

      id = R.id.tvFourthView;
      AppCompatTextView tvFourthView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFourthView == null) {
        break missingId;
      }

      id = R.id.tvFourthViewSymbol;
      AppCompatTextView tvFourthViewSymbol = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFourthViewSymbol == null) {
        break missingId;
      }

      id = R.id.tvLegendHigh;
      AppCompatTextView tvLegendHigh = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLegendHigh == null) {
        break missingId;
      }

      id = R.id.tvLegendLow;
      AppCompatTextView tvLegendLow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLegendLow == null) {
        break missingId;
      }

      id = R.id.tvSecondView;
      AppCompatTextView tvSecondView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecondView == null) {
        break missingId;
      }

      id = R.id.tvSecondViewSymbol;
      AppCompatTextView tvSecondViewSymbol = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecondViewSymbol == null) {
        break missingId;
      }

      id = R.id.tvThirdView;
      AppCompatTextView tvThirdView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThirdView == null) {
        break missingId;
      }

      id = R.id.tvThirdViewSymbol;
      AppCompatTextView tvThirdViewSymbol = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThirdViewSymbol == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all 28 checks pass, which is what keeps every field non-null. The root
      // cast throws ClassCastException when bind is handed a View that is not a ConstraintLayout.
      return new CustomerEffortScoreComponentBinding((ConstraintLayout) rootView, clFifthView,
          clFirstView, clFourthView, clLegendComponent, clSecondView, clThirdView, fifthView,
          firstView, fourthView, ivTooltip, llViewsContainer, secondView, thirdView, tvError,
          tvFifthView, tvFifthViewSymbol, tvFirstViewLabel, tvFirstViewSymbol, tvFourthView,
          tvFourthViewSymbol, tvLegendHigh, tvLegendLow, tvSecondView, tvSecondViewSymbol,
          tvThirdView, tvThirdViewSymbol, tvTitle, view);
    }
    // Builds the message from the resource name of the first missing id. Views after it in the
    // lookup order were never checked, so others may be missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
