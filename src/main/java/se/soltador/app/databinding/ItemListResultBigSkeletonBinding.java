/*
 * Binds the skeleton placeholder for a large result item. The static bind walks eight required
 * child IDs in a fixed order under the given view. It keeps none of the children; it only confirms
 * they exist. If every child exists, it wraps the view as a ConstraintLayout. At the first absent
 * ID it throws a NullPointerException naming that ID.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.soltador.app.component.CustomShadowView;
import se.soltador.app.prod.R;

public final class ItemListResultBigSkeletonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemListResultBigSkeletonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListResultBigSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores the ID in id before its lookup, so a break leaves id
    // pointing at the view that was absent. Only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.shadowViewItemResultBigDivider;
      // Only this lookup is cast to a concrete type. If a view with this ID exists but is not a
      // CustomShadowView, a ClassCastException is thrown instead of the missing-ID error.
      CustomShadowView shadowViewItemResultBigDivider = (CustomShadowView) ViewBindings.findChildViewById(rootView, id);
      if (shadowViewItemResultBigDivider == null) {
        break missingId;
      }

      id = R.id.viewItemResultBigSkeletonBigLeft;
      View viewItemResultBigSkeletonBigLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewItemResultBigSkeletonBigLeft == null) {
        break missingId;
      }

      id = R.id.viewItemResultBigSkeletonBigRight;
      View viewItemResultBigSkeletonBigRight = ViewBindings.findChildViewById(rootView, id);
      if (viewItemResultBigSkeletonBigRight == null) {
        break missingId;
      }

      id = R.id.viewItemResultBigSkeletonFirstSmallLeft;
      View viewItemResultBigSkeletonFirstSmallLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewItemResultBigSkeletonFirstSmallLeft == null) {
        break missingId;
      }

      id = R.id.viewItemResultBigSkeletonLogo;
      View viewItemResultBigSkeletonLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewItemResultBigSkeletonLogo == null) {
        break missingId;
      }

      id = R.id.viewItemResultBigSkeletonRightSmall;
      View viewItemResultBigSkeletonRightSmall = ViewBindings.findChildViewById(rootView, id);
      if (viewItemResultBigSkeletonRightSmall == null) {
        break missingId;
      }

      id = R.id.viewItemResultBigSkeletonSecondSmallLeft;
      View viewItemResultBigSkeletonSecondSmallLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewItemResultBigSkeletonSecondSmallLeft == null) {
        break missingId;
      }

      id = R.id.viewItemResultBigSkeletonThirdSmallLeft;
      View viewItemResultBigSkeletonThirdSmallLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewItemResultBigSkeletonThirdSmallLeft == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast then requires the given view to be a
      // ConstraintLayout.
      return new ItemListResultBigSkeletonBinding((ConstraintLayout) rootView);
    }
    // Example: if only the logo placeholder is absent, the first four checks pass, id holds
    // R.id.viewItemResultBigSkeletonLogo, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
