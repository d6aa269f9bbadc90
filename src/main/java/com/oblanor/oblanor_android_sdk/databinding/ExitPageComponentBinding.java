/*
 * Binds exit_page_component, a ConstraintLayout root with a FontAwesomeTextView and a description
 * text view. inflate builds the layout detached, attaches it to parent only on request, and passes
 * the root to bind, which looks up both ids and stores them. If either is missing, bind throws a
 * NullPointerException with that id's resource name. faTvCheck is checked first, so it is the one
 * named when both are absent.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblanor.oblanor_android_sdk.R;
import com.oblanor.oblanor_android_sdk.ui.font.FontAwesomeTextView;

public final class ExitPageComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with this id must be a FontAwesomeTextView; any other class fails with
   * ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final FontAwesomeTextView faTvCheck;

  @NonNull
  public final AppCompatTextView tvExitDescription;

  private ExitPageComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontAwesomeTextView faTvCheck, @NonNull AppCompatTextView tvExitDescription) {
    this.rootView = rootView;
    this.faTvCheck = faTvCheck;
    this.tvExitDescription = tvExitDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitPageComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitPageComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exit_page_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitPageComponentBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the id of the missing view for the error message.
    int id;
    missingId: {
      id = R.id.faTvCheck;
      FontAwesomeTextView faTvCheck = ViewBindings.findChildViewById(rootView, id);
      if (faTvCheck == null) {
        break missingId;
      }

      id = R.id.tvExitDescription;
      AppCompatTextView tvExitDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvExitDescription == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups have already succeeded.
      return new ExitPageComponentBinding((ConstraintLayout) rootView, faTvCheck,
          tvExitDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
