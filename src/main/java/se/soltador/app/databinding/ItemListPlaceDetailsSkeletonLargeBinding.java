/*
 * Binds a large place-details skeleton layout. The static bind confirms that one required child ID
 * exists under the given view and throws if it does not. Otherwise it wraps that view as a
 * ConstraintLayout. The child it found is not kept in any field.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.soltador.app.prod.R;

public final class ItemListPlaceDetailsSkeletonLargeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemListPlaceDetailsSkeletonLargeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPlaceDetailsSkeletonLargeBinding bind(@NonNull View rootView) {
    // ViewBindings.findChildViewById searches the children of rootView. This lookup only tests
    // that the ID is present, and its result is thrown away.
    if (ViewBindings.findChildViewById(rootView, R.id.viewItemPlaceDetailsSkeletonLarge) == null) {
      // The message names the absent view by its resource name in package:type/entry form, read
      // from the root's Resources.
      String missingId = rootView.getResources().getResourceName(R.id.viewItemPlaceDetailsSkeletonLarge);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemListPlaceDetailsSkeletonLargeBinding((ConstraintLayout) rootView);
  }
}
