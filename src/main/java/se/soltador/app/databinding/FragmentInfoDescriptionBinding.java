package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import se.soltador.app.component.CustomFragmentParentLayout;
import se.soltador.app.component.CustomToolbar;

/**
 * Holds the info description views. contentLayout is a separate field from rootView, so code
 * reaching the ConstraintLayout must use contentLayout.
 */
public final class FragmentInfoDescriptionBinding implements ViewBinding {
  @NonNull
  public final CustomFragmentParentLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed as a binding object rather than a View, so the included views are reached through this
   * field.
   */
  @NonNull
  public final ItemListGenericInfoBinding infoSection;

  @NonNull
  public final ItemListGenericSectionMediumBinding mediumSection;

  @NonNull
  public final CustomToolbar toolbar;

  public FragmentInfoDescriptionBinding(@NonNull CustomFragmentParentLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ItemListGenericInfoBinding infoSection,
      @NonNull ItemListGenericSectionMediumBinding mediumSection, @NonNull CustomToolbar toolbar) {
    // Stored without checks. A null passed in stays until the field is used.
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.infoSection = infoSection;
    this.mediumSection = mediumSection;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
