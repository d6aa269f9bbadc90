/*
 * Binds the main_form_dialog_fragment layout and collects seventeen views besides the private
 * root. These are the navigation buttons, an await button, a language button, a dot-view
 * component, a progress bar, title and branding text, and nested scroll, linear and constraint
 * containers. inflate creates the tree and hands its root to bind. bind resolves sixteen of them
 * as descendants by id in field order and stops at the first null to throw with that id's name.
 * viewRoot is never looked up: bind takes it from the root itself, so viewRoot and getRoot return
 * the same object.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.oblanor.oblanor_android_sdk.R;
import com.oblanor.oblanor_android_sdk.ui.customviews.LanguageButton;
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.await.AwaitButton;
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.dotview.ToggleDotViewComponent;

import androidx.viewbinding.ViewBinding;
public final class MainFormDialogFragmentBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. bind passes the same cast root both here and as
   * viewRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cast in bind requires the view under this id to be an AwaitButton or a subclass of it.
   */
  @NonNull
  public final AwaitButton awaitButton;

  @NonNull
  public final AppCompatButton btnContinueOrSend;

  @NonNull
  public final AppCompatButton btnPrevious;

  /**
   * Typed LinearLayoutCompat, unlike clDotView, clPageBreaker and clTitle, which are
   * ConstraintLayout. The cast in bind depends on the layout matching this type.
   */
  @NonNull
  public final LinearLayoutCompat clBrandingContainer;

  @NonNull
  public final ConstraintLayout clDotView;

  @NonNull
  public final ConstraintLayout clPageBreaker;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivArrowBack;

  /**
   * Resolved by id like the other children. The cast requires the view there to be a
   * LanguageButton.
   */
  @NonNull
  public final LanguageButton languageButton;

  @NonNull
  public final ToggleDotViewComponent oblanorDotView;

  /**
   * Found among the descendants by id, so it is a different view from rootView and viewRoot even
   * though all three are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout parentConstraintLayout;

  @NonNull
  public final LinearLayoutCompat parentLinearLayout;

  @NonNull
  public final NestedScrollView parentNestedScrollView;

  @NonNull
  public final ProgressBar pbHorizontal;

  @NonNull
  public final AppCompatTextView tvBrandingText;

  @NonNull
  public final AppCompatTextView tvFormTitle;

  /**
   * Not an id lookup: bind fills this with the root view itself, so it is always the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  /**
   * Private, so instances come only from bind, which has checked every looked-up argument for null
   * before calling it.
   */
  private MainFormDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AwaitButton awaitButton, @NonNull AppCompatButton btnContinueOrSend,
      @NonNull AppCompatButton btnPrevious, @NonNull LinearLayoutCompat clBrandingContainer,
      @NonNull ConstraintLayout clDotView, @NonNull ConstraintLayout clPageBreaker,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivArrowBack,
      @NonNull LanguageButton languageButton, @NonNull ToggleDotViewComponent oblanorDotView,
      @NonNull ConstraintLayout parentConstraintLayout,
      @NonNull LinearLayoutCompat parentLinearLayout,
      @NonNull NestedScrollView parentNestedScrollView, @NonNull ProgressBar pbHorizontal,
      @NonNull AppCompatTextView tvBrandingText, @NonNull AppCompatTextView tvFormTitle,
      @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.awaitButton = awaitButton;
    this.btnContinueOrSend = btnContinueOrSend;
    this.btnPrevious = btnPrevious;
    this.clBrandingContainer = clBrandingContainer;
    this.clDotView = clDotView;
    this.clPageBreaker = clPageBreaker;
    this.clTitle = clTitle;
    this.ivArrowBack = ivArrowBack;
    this.languageButton = languageButton;
    this.oblanorDotView = oblanorDotView;
    this.parentConstraintLayout = parentConstraintLayout;
    this.parentLinearLayout = parentLinearLayout;
    this.parentNestedScrollView = parentNestedScrollView;
    this.pbHorizontal = pbHorizontal;
    this.tvBrandingText = tvBrandingText;
    this.tvFormTitle = tvFormTitle;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFormDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is left detached with no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFormDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only shapes layout params. Attaching happens
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_form_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFormDialogFragmentBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups follow field order, and the first null leaves the block, so later ids are never
      // searched. If both clTitle and pbHorizontal are absent, the error names clTitle.
      id = R.id.awaitButton;
      AwaitButton awaitButton = (AwaitButton) ViewBindings.findChildViewById(rootView, id);
      if (awaitButton == null) {
        break missingId;
      }

      id = R.id.btnContinueOrSend;
      AppCompatButton btnContinueOrSend = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnContinueOrSend == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      AppCompatButton btnPrevious = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.clBrandingContainer;
      LinearLayoutCompat clBrandingContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (clBrandingContainer == null) {
        break missingId;
      }

      id = R.id.clDotView;
      ConstraintLayout clDotView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDotView == null) {
        break missingId;
      }

      id = R.id.clPageBreaker;
      ConstraintLayout clPageBreaker = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPageBreaker == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ivArrowBack;
      AppCompatImageView ivArrowBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrowBack == null) {
        break missingId;
      }

      id = R.id.languageButton;
      LanguageButton languageButton = (LanguageButton) ViewBindings.findChildViewById(rootView, id);
      if (languageButton == null) {
        break missingId;
      }

      id = R.id.oblanorDotView;
      // Cast to ToggleDotViewComponent. A view of another class under this id throws
      // ClassCastException instead of the missing-view error.
      ToggleDotViewComponent oblanorDotView = (ToggleDotViewComponent) ViewBindings.findChildViewById(rootView, id);
      if (oblanorDotView == null) {
        break missingId;
      }

      id = R.id.parentConstraintLayout;
      ConstraintLayout parentConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.parentLinearLayout;
      LinearLayoutCompat parentLinearLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (parentLinearLayout == null) {
        break missingId;
      }

      id = R.id.parentNestedScrollView;
      // Cast to androidx NestedScrollView. A framework ScrollView under this id would fail the
      // cast.
      NestedScrollView parentNestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (parentNestedScrollView == null) {
        break missingId;
      }

      id = R.id.pbHorizontal;
      ProgressBar pbHorizontal = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbHorizontal == null) {
        break missingId;
      }

      id = R.id.tvBrandingText;
      AppCompatTextView tvBrandingText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBrandingText == null) {
        break missingId;
      }

      id = R.id.tvFormTitle;
      AppCompatTextView tvFormTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFormTitle == null) {
        break missingId;
      }

      // The root is cast, not searched for, so viewRoot exists once the sixteen lookups succeed. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new MainFormDialogFragmentBinding((ConstraintLayout) rootView, awaitButton,
          btnContinueOrSend, btnPrevious, clBrandingContainer, clDotView, clPageBreaker, clTitle,
          ivArrowBack, languageButton, oblanorDotView, parentConstraintLayout, parentLinearLayout,
          parentNestedScrollView, pbHorizontal, tvBrandingText, tvFormTitle, viewRoot);
    }
    // getResourceName returns the package:type/entry form, so the message ends in id/ followed by
    // the missing view's name, for example id/tvFormTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
