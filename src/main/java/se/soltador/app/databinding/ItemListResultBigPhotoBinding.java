/*
 * Binds a large result photo: an image view and an overlay view inside a ConstraintLayout root.
 * The constructor stores all three, and getRoot returns the layout.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemListResultBigPhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView photo;

  /**
   * The overlay is typed as plain View, so the layout may use any view class for it.
   */
  @NonNull
  public final View overlay;

  public ItemListResultBigPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView photo, @NonNull View overlay) {
    this.rootView = rootView;
    this.photo = photo;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
