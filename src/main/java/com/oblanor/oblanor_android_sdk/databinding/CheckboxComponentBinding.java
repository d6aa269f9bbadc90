/*
 * Connects the checkbox_component layout to typed fields. The inflate methods build the view tree
 * and pass its root to bind, which looks up the seven required child views by id and only then
 * calls the private constructor. Since bind is the only path to an instance, every public field of
 * a returned object is non-null. A missing id ends with a NullPointerException naming that id
 * instead.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import com.oblanor.oblanor_android_sdk.R;

import androidx.viewbinding.ViewBinding;
public final class CheckboxComponentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ChipGroup chipGroup;

  public final AppCompatEditText etOtherOptionCheckBoxes;

  public final AppCompatEditText etOtherOptionChip;

  public final AppCompatImageView ivTooltip;

  public final LinearLayoutCompat llCheckBoxes;

  public final AppCompatTextView tvError;

  public final AppCompatTextView tvTitle;

  private CheckboxComponentBinding(ConstraintLayout rootView,
      ChipGroup chipGroup, AppCompatEditText etOtherOptionCheckBoxes,
      AppCompatEditText etOtherOptionChip, AppCompatImageView ivTooltip,
      LinearLayoutCompat llCheckBoxes, AppCompatTextView tvError,
      AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.etOtherOptionCheckBoxes = etOtherOptionCheckBoxes;
    this.etOtherOptionChip = etOtherOptionChip;
    this.ivTooltip = ivTooltip;
    this.llCheckBoxes = llCheckBoxes;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CheckboxComponentBinding inflate(LayoutInflater inflater) {
    // A null parent gives the inflater no ViewGroup to build LayoutParams from, so the root's
    // layout_ attributes are not applied until a caller adds the root somewhere with its own
    // params.
    return inflate(inflater, null, false);
  }

  public static CheckboxComponentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned View is the layout root itself; with attach set true the
    // inflater would return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.checkbox_component, parent, false);
    if (attachToParent) {
      // Needs a non-null parent in this branch, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckboxComponentBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing id. For
    // example, if chipGroup and etOtherOptionCheckBoxes are found but etOtherOptionChip is not,
    // the throw below reports R.id.etOtherOptionChip.
    missingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.etOtherOptionCheckBoxes;
      AppCompatEditText etOtherOptionCheckBoxes = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etOtherOptionCheckBoxes == null) {
        break missingId;
      }

      id = R.id.etOtherOptionChip;
      AppCompatEditText etOtherOptionChip = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etOtherOptionChip == null) {
        break missingId;
      }

      id = R.id.ivTooltip;
      AppCompatImageView ivTooltip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTooltip == null) {
        break missingId;
      }

      id = R.id.llCheckBoxes;
      LinearLayoutCompat llCheckBoxes = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llCheckBoxes == null) {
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

      // Reached only when all seven lookups succeeded; the root cast throws ClassCastException if
      // bind was given a View that is not a ConstraintLayout.
      return new CheckboxComponentBinding((ConstraintLayout) rootView, chipGroup,
          etOtherOptionCheckBoxes, etOtherOptionChip, ivTooltip, llCheckBoxes, tvError, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
