/*
 * Wraps three unrelated composable calls in one Function2: the checkout price summary, the booking
 * review label and a skeleton placeholder. The constructor decides which one invoke renders.
 * Fields are shared across variants with different meanings, so each branch of invoke casts
 * payload to its own type and takes its changed mask from a different field.
 */
package app.booking.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.checkout.components.PriceSummaryKt;
import se.soltador.app.screen.bookings.bookingdetails.v2.components.BookingReviewLabelKt;
import se.soltador.design.mp.components.skeleton.SkeletonKt;

public final class PriceSummaryComposable implements Function2 {
   // Selects which composable invoke() renders: 0 price summary, 1 review label, 2 skeleton.
   public final int variant;
   /**
    * Holds the String text, the Function0 click handler or the Shape, depending on variant, and a
    * mismatched pairing fails at the cast in invoke.
    */
   public final Object payload;
   /**
    * The changed mask for variants 0 and 2, but the label's int value for variant 1.
    */
   public final int number;
   public final boolean flag;
   public final Modifier modifier;
   /**
    * The defaults mask for variants 0 and 2, but the changed mask for variant 1.
    */
   public final int flags;

   public PriceSummaryComposable(String text, Modifier modifier, boolean flag, int changed, int defaults) {
      this.variant = 0;
      this.payload = text;
      this.modifier = modifier;
      this.flag = flag;
      this.number = changed;
      this.flags = defaults;
   }

   public PriceSummaryComposable(int number, boolean flag, Function0 onClick, Modifier modifier, int changed) {
      this.variant = 1;
      this.number = number;
      this.flag = flag;
      this.payload = onClick;
      this.modifier = modifier;
      this.flags = changed;
   }

   public PriceSummaryComposable(Modifier modifier, Shape shape, boolean flag, int changed, int defaults) {
      this.variant = 2;
      this.modifier = modifier;
      this.payload = shape;
      this.flag = flag;
      this.number = changed;
      this.flags = defaults;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      switch(this.variant) {
      case 0:
         String text = (String)this.payload;
         Composer summaryComposer = (Composer)composerObject;
         ((Integer)changedObject).getClass();
         int summaryChanged = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
         // PriceSummary takes both masks and the Composer ahead of modifier, text and flag.
         PriceSummaryKt.PriceSummary(summaryChanged, this.flags, summaryComposer, this.modifier, text, this.flag);
         return Unit.INSTANCE;
      case 1:
         Function0 onClick = (Function0)this.payload;
         Composer labelComposer = (Composer)composerObject;
         ((Integer)changedObject).getClass();
         // Here flags, not number, receives bit 0, because variant 1 stored its changed mask in
         // flags.
         int labelChanged = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
         BookingReviewLabelKt.BookingReviewLabel(this.number, this.flag, onClick, this.modifier, labelComposer, labelChanged);
         return Unit.INSTANCE;
      default:
         Shape shape = (Shape)this.payload;
         Composer skeletonComposer = (Composer)composerObject;
         ((Integer)changedObject).getClass();
         int skeletonChanged = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
         // Skeleton takes the defaults mask last, after the Composer and the normalised changed
         // mask.
         SkeletonKt.Skeleton(this.modifier, shape, this.flag, skeletonComposer, skeletonChanged, this.flags);
         return Unit.INSTANCE;
      }
   }
}
