/*
 * Captures every argument of CheckoutButton and, when invoked with a Composer and an int, calls it
 * again with the same values, so the button section can be rerun later from this object alone.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.checkout.landing.components.CheckoutButtonSectionKt;
import se.soltador.app.screen.booking.checkout.payment.PaymentOptionImage;
import se.soltador.design.components.button.ButtonSize;

public final class CheckoutButtonLambda implements Function2 {
   public final Function0 onClick;
   public final Modifier modifier;
   public final PaymentOptionImage paymentOptionImage;
   public final String text;
   public final ButtonSize buttonSize;
   public final boolean enabled;
   public final int changed;
   public final int defaults;

   /**
    * The arguments arrive in a different order from the field declarations, and invoke passes them
    * on in this constructor's order, which is the order CheckoutButton receives them.
    */
   public CheckoutButtonLambda(PaymentOptionImage paymentOptionImage, String str, ButtonSize buttonSize, boolean z, Function0 function0, Modifier modifier, int i, int i2) {
      this.paymentOptionImage = paymentOptionImage;
      this.text = str;
      this.buttonSize = buttonSize;
      this.enabled = z;
      this.onClick = function0;
      this.modifier = modifier;
      this.changed = i;
      this.defaults = i2;
   }

   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      ((Number) obj2).intValue();
      // The incoming int does not affect the flags. They come from the stored changed value with
      // its lowest bit set, so 6 becomes 7, while defaults is passed through unchanged.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      CheckoutButtonSectionKt.CheckoutButton(this.paymentOptionImage, this.text, this.buttonSize, this.enabled, this.onClick, this.modifier, composer, updatedChanged, this.defaults);
      return Unit.INSTANCE;
   }
}
