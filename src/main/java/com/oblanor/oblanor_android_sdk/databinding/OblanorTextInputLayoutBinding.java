/*
 * Binds the oblanor_text_input_layout layout, holding an inner ConstraintLayout, an edit text, a
 * hint text view and a plain View. inflate builds the tree and passes the root to bind. bind looks
 * the four children up by id in that order and builds the binding only when all are present.
 * Otherwise it throws with the name of the first absent id.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.oblanor.oblanor_android_sdk.R;

import androidx.viewbinding.ViewBinding;
/**
 * Binds oblanor_text_input_layout. customTextInputLayout is looked up by id like any child; it is
 * not taken from the root.
 */
public final class OblanorTextInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout customTextInputLayout;

  /**
   * Cast to AppCompatEditText. A plain framework EditText or any other view under this id throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final AppCompatTextView tvHint;

  /**
   * Kept as a plain View, so bind accepts any view type with this id without a cast.
   */
  @NonNull
  public final View viewPositionHolder;

  /**
   * Private, so the only way to get an instance is bind, which null-checks each child first.
   */
  private OblanorTextInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customTextInputLayout, @NonNull AppCompatEditText etInput,
      @NonNull AppCompatTextView tvHint, @NonNull View viewPositionHolder) {
    this.rootView = rootView;
    this.customTextInputLayout = customTextInputLayout;
    this.etInput = etInput;
    this.tvHint = tvHint;
    this.viewPositionHolder = viewPositionHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OblanorTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-generated layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OblanorTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The addView below attaches when asked and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.oblanor_text_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OblanorTextInputLayoutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.customTextInputLayout;
      // If the root is not a ViewGroup, or has no matching descendant, this first lookup returns
      // null and the error names customTextInputLayout.
      ConstraintLayout customTextInputLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (customTextInputLayout == null) {
        break missingId;
      }

      id = R.id.etInput;
      AppCompatEditText etInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tvHint;
      AppCompatTextView tvHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.viewPositionHolder;
      View viewPositionHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPositionHolder == null) {
        break missingId;
      }

      return new OblanorTextInputLayoutBinding((ConstraintLayout) rootView,
          customTextInputLayout, etInput, tvHint, viewPositionHolder);
    }
    // For an absent tvHint, the message ends with a resource name of the form package:id/tvHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
