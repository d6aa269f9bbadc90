/*
 * Inflates a layout and resolves its required child views into a binding, throwing if any of them
 * is absent. inflate inflates the layout without attaching it and optionally adds the root to
 * parent. It then looks up each view by ID in a fixed order, wraps the info section through
 * ItemListGenericInfoBinding.bind, and builds the medium-section binding from that section's own
 * titleText child. The exception names the first ID that could not be found.
 */
package se.soltador.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.soltador.app.component.CustomFragmentParentLayout;
import se.soltador.app.component.CustomToolbar;
import se.soltador.app.prod.R;

public final class FragmentInfoDescriptionBinding implements ViewBinding {
  @NonNull
  public final CustomFragmentParentLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ItemListGenericInfoBinding infoSection;

  @NonNull
  public final ItemListGenericSectionMediumBinding mediumSection;

  @NonNull
  public final CustomToolbar toolbar;

  public FragmentInfoDescriptionBinding(@NonNull CustomFragmentParentLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ItemListGenericInfoBinding infoSection,
      @NonNull ItemListGenericSectionMediumBinding mediumSection, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.infoSection = infoSection;
    this.mediumSection = mediumSection;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentInfoDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets the lookups below run on root itself.
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_info_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id is reassigned before each lookup, so when a lookup returns null the exception below
    // reports that view's resource name.
    int id = R.id.contentLayout;
    ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
    if (contentLayout != null) {
      id = R.id.infoSection;
      View infoSection = ViewBindings.findChildViewById(root, id);
      if (infoSection != null) {
        ItemListGenericInfoBinding infoSectionBinding = ItemListGenericInfoBinding.bind(infoSection);
        id = R.id.mediumSection;
        View mediumSection = ViewBindings.findChildViewById(root, id);
        if (mediumSection != null) {
          id = R.id.titleText;
          // titleText is searched inside mediumSection rather than root, because it belongs to the
          // nested section binding.
          AppCompatTextView titleText = ViewBindings.findChildViewById(mediumSection, id);
          if (titleText != null) {
            id = R.id.toolbar;
            CustomToolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar != null) {
              // The root is cast to CustomFragmentParentLayout. A layout whose top element has
              // another type fails here with a ClassCastException.
              return new FragmentInfoDescriptionBinding((CustomFragmentParentLayout) root, contentLayout,
                  infoSectionBinding,
                  new ItemListGenericSectionMediumBinding((ConstraintLayout) mediumSection, titleText),
                  toolbar);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
