/*
 * Holds final references to the views of one screen layout: a ConstraintLayout root, a
 * CustomTextButton, two image views, a text view and two plain View dividers. The constructor
 * stores each argument as given, so callers must pass views that are already inflated. getRoot
 * hands back the root, so the binding can be used wherever a ViewBinding is expected.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import se.soltador.app.component.CustomTextButton;

public final class FragmentAddToFavoritesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTextButton actionButton;

  @NonNull
  public final AppCompatImageView primaryImage;

  @NonNull
  public final AppCompatImageView secondaryImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  public FragmentAddToFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextButton actionButton, @NonNull AppCompatImageView primaryImage,
      @NonNull AppCompatImageView secondaryImage, @NonNull AppCompatTextView titleText,
      @NonNull View firstDivider, @NonNull View secondDivider) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.titleText = titleText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
