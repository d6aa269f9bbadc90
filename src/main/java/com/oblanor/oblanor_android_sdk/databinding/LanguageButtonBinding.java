/*
 * Wraps the language_button layout so callers can reach its chevron icon, language icon and
 * container without repeated id lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind resolves each child by id in field order, then either returns a binding
 * holding all three views or throws naming the first id it could not find. The binding only reads
 * views when it is created and keeps no other state.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.oblanor.oblanor_android_sdk.R;

import androidx.viewbinding.ViewBinding;
public final class LanguageButtonBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivChevronDown;

  @NonNull
  public final AppCompatImageView ivLanguage;

  @NonNull
  public final LinearLayoutCompat llContainer;

  private LanguageButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivChevronDown, @NonNull AppCompatImageView ivLanguage,
      @NonNull LinearLayoutCompat llContainer) {
    this.rootView = rootView;
    this.ivChevronDown = ivChevronDown;
    this.ivLanguage = ivLanguage;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params generated from a parent, and it
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params. Attaching, when
    // asked, is a separate addView before binding, which is why attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.language_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageButtonBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.ivChevronDown;
      // The cast requires the view under this id to be an AppCompatImageView. Any other type
      // throws ClassCastException rather than the missing-view error.
      AppCompatImageView ivChevronDown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChevronDown == null) {
        break missingId;
      }

      id = R.id.ivLanguage;
      AppCompatImageView ivLanguage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayoutCompat llContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      return new LanguageButtonBinding((ConstraintLayout) rootView, ivChevronDown, ivLanguage,
          llContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // ivLanguage gives a name ending in id/ivLanguage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
