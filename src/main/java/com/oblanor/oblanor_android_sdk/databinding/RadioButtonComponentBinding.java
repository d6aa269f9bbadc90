/*
 * Wraps the radio_button_component layout in an object that holds its ConstraintLayout root and
 * seven children. The children are a Material ChipGroup, a platform RadioGroup, two
 * AppCompatEditText fields, an image view and two text views. Both inflate overloads hand the
 * loaded root to bind. bind looks up all seven by ID and calls the private constructor only after
 * each one is found. The layout must therefore contain both the chip group and the radio group,
 * along with both edit texts, or binding fails with a NullPointerException that names the first
 * missing ID.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import com.oblanor.oblanor_android_sdk.R;

import androidx.viewbinding.ViewBinding;
public final class RadioButtonComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final AppCompatEditText etOtherOptionChip;

  @NonNull
  public final AppCompatEditText etOtherOptionsRadioGroup;

  @NonNull
  public final AppCompatImageView ivTooltip;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so each instance comes from bind with every view already checked for null.
   */
  private RadioButtonComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull AppCompatEditText etOtherOptionChip,
      @NonNull AppCompatEditText etOtherOptionsRadioGroup, @NonNull AppCompatImageView ivTooltip,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.etOtherOptionChip = etOtherOptionChip;
    this.etOtherOptionsRadioGroup = etOtherOptionsRadioGroup;
    this.ivTooltip = ivTooltip;
    this.radioGroup = radioGroup;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's XML layout attributes unapplied until the view is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioButtonComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params for the root. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.radio_button_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonComponentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      // id is reassigned before every lookup so the break reports the failing view. For example,
      // if chipGroup, both edit texts and ivTooltip are found but radioGroup is not, the message
      // names radioGroup and tvError and tvTitle are skipped.
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.etOtherOptionChip;
      AppCompatEditText etOtherOptionChip = ViewBindings.findChildViewById(rootView, id);
      if (etOtherOptionChip == null) {
        break missingId;
      }

      id = R.id.etOtherOptionsRadioGroup;
      AppCompatEditText etOtherOptionsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (etOtherOptionsRadioGroup == null) {
        break missingId;
      }

      id = R.id.ivTooltip;
      AppCompatImageView ivTooltip = ViewBindings.findChildViewById(rootView, id);
      if (ivTooltip == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all seven
      // children were found.
      return new RadioButtonComponentBinding((ConstraintLayout) rootView, chipGroup,
          etOtherOptionChip, etOtherOptionsRadioGroup, ivTooltip, radioGroup, tvError, tvTitle);
    }
    // The numeric ID is turned into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
