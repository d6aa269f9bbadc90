/*
 * Binds one day entry in a place-details slot list. Its root is a ConstraintLayout holding an
 * image, a CustomTextTag, a day label and a divider view. The constructor receives all five views
 * already resolved and only stores them. getRoot hands back the root layout.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import se.soltador.app.component.CustomTextTag;

public final class ItemListPlaceDetailsSlotDayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final CustomTextTag tag;

  @NonNull
  public final AppCompatTextView dayText;

  /**
   * Typed as plain View, so any view class can serve as the divider.
   */
  @NonNull
  public final View divider;

  public ItemListPlaceDetailsSlotDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull CustomTextTag tag,
      @NonNull AppCompatTextView dayText, @NonNull View divider) {
    this.rootView = rootView;
    this.image = image;
    this.tag = tag;
    this.dayText = dayText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
