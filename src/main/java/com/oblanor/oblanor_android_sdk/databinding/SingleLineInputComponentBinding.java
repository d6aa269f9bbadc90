/*
 * Gives callers typed, final references to the seven child views of the single-line input layout,
 * so they need no repeated id lookups. An instance comes either from inflate, which inflates the
 * layout and may add it to a parent, or from bind on a root that is already inflated. Both paths
 * end in bind, which looks up each id and hands the views to the private constructor. bind throws
 * instead of returning a partial object, so every field of any instance holds a non-null view.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.oblanor.oblanor_android_sdk.R;

import androidx.viewbinding.ViewBinding;
public final class SingleLineInputComponentBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the supplied root to ConstraintLayout, so
   * the layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etInput;

  @NonNull
  public final AppCompatImageView ivEmailValidatedCheck;

  @NonNull
  public final AppCompatImageView ivTooltip;

  @NonNull
  public final ProgressBar pbEmailValidationLoader;

  @NonNull
  public final TextInputLayout tilInputText;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance. It stores the views exactly as bind
   * found them and does no checks of its own.
   */
  private SingleLineInputComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etInput, @NonNull AppCompatImageView ivEmailValidatedCheck,
      @NonNull AppCompatImageView ivTooltip, @NonNull ProgressBar pbEmailValidationLoader,
      @NonNull TextInputLayout tilInputText, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivEmailValidatedCheck = ivEmailValidatedCheck;
    this.ivTooltip = ivTooltip;
    this.pbEmailValidationLoader = pbEmailValidationLoader;
    this.tilInputText = tilInputText;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleLineInputComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleLineInputComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, which bind
    // needs. With true, the inflater would return the parent instead. A given parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.single_line_input_component, parent, false);
    // Attaching needs a real parent: passing true with a null parent throws a NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleLineInputComponentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.etInput;
      // Lookups run in alphabetical order of id name. If several views are missing, the first one
      // in this order is the one reported.
      TextInputEditText etInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivEmailValidatedCheck;
      AppCompatImageView ivEmailValidatedCheck = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmailValidatedCheck == null) {
        break missingId;
      }

      id = R.id.ivTooltip;
      AppCompatImageView ivTooltip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTooltip == null) {
        break missingId;
      }

      id = R.id.pbEmailValidationLoader;
      ProgressBar pbEmailValidationLoader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbEmailValidationLoader == null) {
        break missingId;
      }

      id = R.id.tilInputText;
      TextInputLayout tilInputText = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilInputText == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new SingleLineInputComponentBinding((ConstraintLayout) rootView, etInput,
          ivEmailValidatedCheck, ivTooltip, pbEmailValidationLoader, tilInputText, tvError, tvTitle);
    }
    // Converts the numeric id to its full resource name, in the form package:id/tvTitle. The
    // message then names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
