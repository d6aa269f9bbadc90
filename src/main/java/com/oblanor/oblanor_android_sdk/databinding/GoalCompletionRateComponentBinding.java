/*
 * Binds goal_completion_rate_component, whose ConstraintLayout root holds a title, a tooltip
 * image, a Material ChipGroup and an error text. Callers either go through the inflate overloads,
 * or call bind directly on a root they already have. The overloads inflate detached, optionally
 * add the root to parent, and then call bind. bind resolves the four ids in the order
 * gcrChipGroup, ivTooltip, tvError, tvTitle and fails on the first absent one with a
 * NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.oblanor.oblanor_android_sdk.R;

public final class GoalCompletionRateComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the ChipGroup itself is bound; chips added to it at run time have no fields in this
   * binding.
   */
  @NonNull
  public final ChipGroup gcrChipGroup;

  @NonNull
  public final AppCompatImageView ivTooltip;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvTitle;

  private GoalCompletionRateComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup gcrChipGroup, @NonNull AppCompatImageView ivTooltip,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.gcrChipGroup = gcrChipGroup;
    this.ivTooltip = ivTooltip;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalCompletionRateComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned with no parent and no
    // LayoutParams from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoalCompletionRateComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the returned root is always this layout's
    // ConstraintLayout, whether or not it is then added to parent.
    View root = inflater.inflate(R.layout.goal_completion_rate_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoalCompletionRateComponentBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the id of the missing view for the error message.
    int id;
    missingId: {
      id = R.id.gcrChipGroup;
      ChipGroup gcrChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (gcrChipGroup == null) {
        break missingId;
      }

      id = R.id.ivTooltip;
      AppCompatImageView ivTooltip = ViewBindings.findChildViewById(rootView, id);
      if (ivTooltip == null) {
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

      return new GoalCompletionRateComponentBinding((ConstraintLayout) rootView, gcrChipGroup,
          ivTooltip, tvError, tvTitle);
    }
    // Reached only after a break. For example, a layout that has gcrChipGroup and ivTooltip but
    // lacks tvError stops at the third lookup and reports tvError, without ever checking tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
