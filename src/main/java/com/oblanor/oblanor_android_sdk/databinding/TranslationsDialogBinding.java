/*
 * Wraps the translations_dialog layout, giving typed fields for its six child views alongside the
 * root ConstraintLayout. Either inflate overload inflates the layout and passes the root to bind,
 * which looks up the children one after another and constructs the binding only if all of them are
 * found. The binding keeps nothing but the final view references it was given, so callers read and
 * change the dialog through those views directly.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblanor.oblanor_android_sdk.R;

/**
 * Class for binding translations dialog.
 * This dialog allows the user to select a language from the available translations.
 */
public final class TranslationsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnApplyLanguage;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatTextView tvNoTranslationsAvailable;

  @NonNull
  public final AppCompatTextView tvTitle;

  private TranslationsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnApplyLanguage, @NonNull ConstraintLayout clContainer,
      @NonNull NestedScrollView nestedScrollView, @NonNull RadioGroup radioGroup,
      @NonNull AppCompatTextView tvNoTranslationsAvailable, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnApplyLanguage = btnApplyLanguage;
    this.clContainer = clContainer;
    this.nestedScrollView = nestedScrollView;
    this.radioGroup = radioGroup;
    this.tvNoTranslationsAvailable = tvNoTranslationsAvailable;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslationsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslationsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from the parent without adding it; addView below does the adding, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.translations_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslationsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order the fields are declared, so when several views are missing the
    // error names only the earliest one; for example, btnApplyLanguage is reported before
    // radioGroup.
    missingId: {
      id = R.id.btnApplyLanguage;
      AppCompatButton btnApplyLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyLanguage == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tvNoTranslationsAvailable;
      AppCompatTextView tvNoTranslationsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTranslationsAvailable == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is the layout's root and is stored as the binding's root; it must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new TranslationsDialogBinding((ConstraintLayout) rootView, btnApplyLanguage,
          clContainer, nestedScrollView, radioGroup, tvNoTranslationsAvailable, tvTitle);
    }
    // At this point id holds the first lookup that returned null. If only tvTitle were absent, the
    // message would read "Missing required view with ID: " followed by a name such as
    // <package>:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
