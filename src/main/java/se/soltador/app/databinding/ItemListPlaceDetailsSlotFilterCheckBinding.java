/*
 * Binds a slot filter row: a ConstraintLayout root and a SwitchCompat. Both come through the
 * constructor, and getRoot returns the layout.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemListPlaceDetailsSlotFilterCheckBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat checkSwitch;

  public ItemListPlaceDetailsSlotFilterCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat checkSwitch) {
    this.rootView = rootView;
    this.checkSwitch = checkSwitch;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
