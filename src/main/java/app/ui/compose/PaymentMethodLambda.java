/*
 * Stores the arguments of ShowMoreToggle and reruns that call with them whenever invoked with a
 * Composer, so the toggle can be redrawn without its caller.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.checkout.landing.components.PaymentMethodSectionKt;

public final class PaymentMethodLambda implements Function2 {
   public final boolean expanded;
   public final Function0 onToggle;
   public final float iconRotation;
   public final Modifier modifier;
   public final int changed;

   public PaymentMethodLambda(boolean z, Function0 function0, float f, Modifier modifier, int i) {
      this.expanded = z;
      this.onToggle = function0;
      this.iconRotation = f;
      this.modifier = modifier;
      this.changed = i;
   }

   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      ((Number) obj2).intValue();
      // Only the stored changed value feeds the flags, with its lowest bit set before
      // updateChangedFlags; the incoming int does not affect them.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      PaymentMethodSectionKt.ShowMoreToggle(this.expanded, this.onToggle, this.iconRotation, this.modifier, composer, updatedChanged);
      return Unit.INSTANCE;
   }
}
