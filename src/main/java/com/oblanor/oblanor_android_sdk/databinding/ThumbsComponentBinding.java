/*
 * Binds the thumbs layout to six typed views: a negative chip, a positive chip, their chip group,
 * tooltip, error and title texts. inflate inflates the layout and passes the root to bind. bind
 * checks each id in turn and throws on the first one missing. Only when all six are present does
 * the private constructor store them in public final fields for callers.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import com.oblanor.oblanor_android_sdk.R;
import com.oblanor.oblanor_android_sdk.ui.font.FontAwesomeChip;

import androidx.viewbinding.ViewBinding;
public final class ThumbsComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both chips are cast to FontAwesomeChip, so a plain chip under either id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final FontAwesomeChip chipNegative;

  @NonNull
  public final FontAwesomeChip chipPositive;

  @NonNull
  public final AppCompatImageView ivTooltip;

  /**
   * The chip group and the two chips are looked up independently by id. bind does not check that
   * the chips sit inside the group.
   */
  @NonNull
  public final ChipGroup thumbsChipGroup;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; parameter order follows the lookup order in bind.
   */
  private ThumbsComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontAwesomeChip chipNegative, @NonNull FontAwesomeChip chipPositive,
      @NonNull AppCompatImageView ivTooltip, @NonNull ChipGroup thumbsChipGroup,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.chipNegative = chipNegative;
    this.chipPositive = chipPositive;
    this.ivTooltip = ivTooltip;
    this.thumbsChipGroup = thumbsChipGroup;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbsComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbsComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, so bind can cast and search
    // it.
    View root = inflater.inflate(R.layout.thumbs_component, parent, false);
    // Attaching requires a non-null parent; true with null throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbsComponentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.chipNegative;
      // The negative chip is looked up first, so it is the one reported when both chips are
      // absent.
      FontAwesomeChip chipNegative = (FontAwesomeChip) ViewBindings.findChildViewById(rootView, id);
      if (chipNegative == null) {
        break missingId;
      }

      id = R.id.chipPositive;
      FontAwesomeChip chipPositive = (FontAwesomeChip) ViewBindings.findChildViewById(rootView, id);
      if (chipPositive == null) {
        break missingId;
      }

      id = R.id.ivTooltip;
      AppCompatImageView ivTooltip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTooltip == null) {
        break missingId;
      }

      id = R.id.thumbsChipGroup;
      ChipGroup thumbsChipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (thumbsChipGroup == null) {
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

      // Reached only if all six lookups succeeded. The root must be a ConstraintLayout for this
      // cast.
      return new ThumbsComponentBinding((ConstraintLayout) rootView, chipNegative, chipPositive,
          ivTooltip, thumbsChipGroup, tvError, tvTitle);
    }
    // id holds the id that failed. Its resource name makes the exception message identify the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
