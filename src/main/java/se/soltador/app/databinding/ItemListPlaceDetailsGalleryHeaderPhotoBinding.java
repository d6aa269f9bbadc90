/*
 * Groups two image views for a header photo item, both handed in by the constructor rather than
 * looked up by ID, and exposes the first one as the layout root through getRoot.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ItemListPlaceDetailsGalleryHeaderPhotoBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView photo;

  public ItemListPlaceDetailsGalleryHeaderPhotoBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView photo) {
    this.rootView = rootView;
    this.photo = photo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
