/*
 * Replays one BundleServiceSectionView call with the values captured at construction, using the
 * Composer supplied to invoke. Nothing is recomputed between calls, so every replay renders the
 * same inputs.
 */
package app.booking.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.checkout.components.BundleServiceSectionViewKt;

public final class BundleServiceSectionComposable implements Function2 {
   public final String title;
   public final String subtitle;
   public final String price;
   public final int quantity;
   public final int index;
   public final Modifier modifier;
   public final int changed;
   /**
    * Passed through unchanged as the last argument, unlike changed, which gets bit 0 set first.
    */
   public final int defaults;

   public BundleServiceSectionComposable(String title, String subtitle, String price, int quantity, int index, Modifier modifier, int changed, int defaults) {
      this.title = title;
      this.subtitle = subtitle;
      this.price = price;
      this.quantity = quantity;
      this.index = index;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer)composerObject;
      ((Integer)changedObject).getClass();
      // The incoming int is cast and null-checked only, so a null or non-Integer second argument
      // throws before anything renders.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      BundleServiceSectionViewKt.BundleServiceSectionView(this.title, this.subtitle, this.price, this.quantity, this.index, this.modifier, composer, changedFlags, this.defaults);
      return Unit.INSTANCE;
   }
}
