/*
 * Replays one payment-method row in either the checkout list or the landing payment section,
 * chosen by which constructor built the object. Both constructors fill the same fields and differ
 * only in parameter order and in the variant they record. invoke then passes the stored values to
 * CheckoutPaymentMethodItem or PaymentMethodSectionItem, whose argument orders are identical, with
 * the masks and the Composer leading.
 */
package app.booking.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.checkout.components.CheckoutPaymentMethodItemKt;
import se.soltador.app.screen.booking.checkout.landing.components.PaymentMethodSectionKt;
import se.soltador.app.screen.booking.checkout.payment.PaymentOptionImage;

public final class PaymentMethodItemComposable implements Function2 {
   // Selects which composable invoke() renders: 0 checkout item, 1 landing section item.
   public final int variant;
   public final String title;
   public final String subtitle;
   public final PaymentOptionImage image;
   public final boolean selected;
   public final boolean enabled;
   public final Function0 onClick;
   public final Modifier modifier;
   public final int changed;
   public final int defaults;

   /**
    * Variant 0 takes selected, onClick, modifier and enabled in that order. Java overload
    * resolution tells it apart from the other constructor by where the Function0 and the boolean
    * sit.
    */
   public PaymentMethodItemComposable(String title, String subtitle, PaymentOptionImage image, boolean selected, Function0 onClick, Modifier modifier, boolean enabled, int changed, int defaults) {
      this.variant = 0;
      this.title = title;
      this.subtitle = subtitle;
      this.image = image;
      this.selected = selected;
      this.onClick = onClick;
      this.modifier = modifier;
      this.enabled = enabled;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Variant 1 takes enabled directly after selected, so moving arguments between the two orders
    * changes which composable renders.
    */
   public PaymentMethodItemComposable(String title, String subtitle, PaymentOptionImage image, boolean selected, boolean enabled, Function0 onClick, Modifier modifier, int changed, int defaults) {
      this.variant = 1;
      this.title = title;
      this.subtitle = subtitle;
      this.image = image;
      this.selected = selected;
      this.enabled = enabled;
      this.onClick = onClick;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer;
      switch(this.variant) {
      case 0:
         composer = (Composer)composerObject;
         ((Integer)changedObject).getClass();
         // The normalised changed mask comes first, then defaults and the Composer, before the
         // modifier and the row values.
         CheckoutPaymentMethodItemKt.CheckoutPaymentMethodItem(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults, composer, this.modifier, this.title, this.subtitle, this.onClick, this.image, this.selected, this.enabled);
         return Unit.INSTANCE;
      // Reached only by variant 1, the only other value the constructors assign.
      default:
         composer = (Composer)composerObject;
         ((Integer)changedObject).getClass();
         int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         PaymentMethodSectionKt.PaymentMethodSectionItem(changedFlags, this.defaults, composer, this.modifier, this.title, this.subtitle, this.onClick, this.image, this.selected, this.enabled);
         return Unit.INSTANCE;
      }
   }
}
