/*
 * Wraps one of three skeleton composables from EmployeeDetailsSkeletonKt as a function of a
 * Composer and an Integer, picked by the variant fixed at construction. invoke forwards the stored
 * Modifier with flags derived from the constant 1, so the Integer passed in never affects the
 * call.
 */
package se.soltador.app.screen.place.employeedetails;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmployeeDetailsSkeletonWrapper implements Function2 {
  public final int variant;
  public final Modifier modifier;

  public EmployeeDetailsSkeletonWrapper(Modifier modifier, int changed, int variant) {
    this.variant = variant;
    this.modifier = modifier;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    // Variant 0 draws EmployeeDetailsSkeleton and 1 draws EmployeeDetailsCardSkeleton. Any other
    // value, for example 2 or -1, falls through to SkeletonImagePlaceholder.
    switch (this.variant) {
      case 0:
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        EmployeeDetailsSkeletonKt.EmployeeDetailsSkeleton(this.modifier, composer, flags);
        return Unit.INSTANCE;
      case 1:
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).intValue();
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(1);
        EmployeeDetailsSkeletonKt.EmployeeDetailsCardSkeleton(this.modifier, composer2, flags2);
        return Unit.INSTANCE;
      default:
        Composer composer3 = (Composer) obj;
        ((Integer) obj2).intValue();
        int flags3 = RecomposeScopeImplKt.updateChangedFlags(1);
        EmployeeDetailsSkeletonKt.SkeletonImagePlaceholder(this.modifier, composer3, flags3);
        return Unit.INSTANCE;
    }
  }
}
