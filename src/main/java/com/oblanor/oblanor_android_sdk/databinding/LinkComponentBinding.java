/*
 * Gives typed access to six named views of the link_component layout: a button, an inner
 * ConstraintLayout, three text views and a divider. inflate builds the tree and passes its root to
 * bind. bind looks up each view by id in field order and either builds the binding or throws with
 * the name of the first absent id. Only vDivider is kept as a plain View, so its lookup needs no
 * cast.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.oblanor.oblanor_android_sdk.R;

import androidx.viewbinding.ViewBinding;
public final class LinkComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLink;

  /**
   * Found by id among the root's descendants, so it is a separate view from rootView even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clLinkComponent;

  @NonNull
  public final AppCompatTextView tvHyperMarkedText;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vDivider;

  private LinkComponentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnLink,
      @NonNull ConstraintLayout clLinkComponent, @NonNull AppCompatTextView tvHyperMarkedText,
      @NonNull AppCompatTextView tvText, @NonNull AppCompatTextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.clLinkComponent = clLinkComponent;
    this.tvHyperMarkedText = tvHyperMarkedText;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. attachToParent true requires a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.link_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkComponentBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order, and the block is left at the first null. If both btnLink and
      // tvText are absent, only btnLink is reported.
      id = R.id.btnLink;
      AppCompatButton btnLink = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.clLinkComponent;
      ConstraintLayout clLinkComponent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLinkComponent == null) {
        break missingId;
      }

      id = R.id.tvHyperMarkedText;
      AppCompatTextView tvHyperMarkedText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHyperMarkedText == null) {
        break missingId;
      }

      id = R.id.tvText;
      AppCompatTextView tvText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // No cast is needed because the field type is View, so any view carrying this id is
      // accepted.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new LinkComponentBinding((ConstraintLayout) rootView, btnLink, clLinkComponent,
          tvHyperMarkedText, tvText, tvTitle, vDivider);
    }
    // For a missing tvTitle the message is "Missing required view with ID: " followed by a
    // resource name ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
