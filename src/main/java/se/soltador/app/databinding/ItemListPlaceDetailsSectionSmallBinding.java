/*
 * Binds a small section title whose root is itself a text view. Both fields arrive through the
 * constructor, and getRoot returns the root text view widened to View.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemListPlaceDetailsSectionSmallBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView titleText;

  public ItemListPlaceDetailsSectionSmallBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
