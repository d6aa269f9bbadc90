/*
 * Binds a result banner made of a background view and a text view inside a ConstraintLayout root.
 * It only stores what the constructor receives.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemListResultBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final AppCompatTextView bannerText;

  /**
   * The parameters run in a different order from the fields: background, then text, then root. A
   * positional caller must therefore pass the root last.
   */
  public ItemListResultBannerBinding(@NonNull View backgroundView,
      @NonNull AppCompatTextView bannerText, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.bannerText = bannerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
