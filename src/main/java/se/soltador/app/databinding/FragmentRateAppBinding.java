/*
 * Holds a ConstraintLayout root and two CustomTextButton views as final fields that only the
 * constructor sets. Because both buttons have the same type, passing them in the wrong order
 * compiles but swaps them. getRoot returns the root.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import se.soltador.app.component.CustomTextButton;

public final class FragmentRateAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTextButton laterButton;

  @NonNull
  public final CustomTextButton rateButton;

  public FragmentRateAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextButton laterButton, @NonNull CustomTextButton rateButton) {
    this.rootView = rootView;
    this.laterButton = laterButton;
    this.rateButton = rateButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
