/*
 * Defers selecting a payment option by pairing a one-argument callback with a
 * DisplayablePaymentOption. When invoked without arguments, it passes that option to the callback.
 * The caller's variant only selects a code path, and traced case by case, each path ends in
 * callback.invoke(option) and returns Unit.
 */
package app.booking.lambdas2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.app.screen.booking.checkout.landing.components.PaymentMethodSectionKt;
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption;

public final class PaymentOptionSelectAction implements Function0 {
   public final int variant;
   public final Function1 callback;
   public final DisplayablePaymentOption option;

   public PaymentOptionSelectAction(Function1 callback, DisplayablePaymentOption option, int variant) {
      this.variant = variant;
      this.callback = callback;
      this.option = option;
   }

   @Override
   public final Object invoke() {
      int variant;
      Function1 callback;
      DisplayablePaymentOption option;
      caseZeroOrOne: {
         caseTwo: {
            variant = this.variant;
            callback = this.callback;
            option = this.option;
            // Variants 0 and 1 jump to the final call, 2 jumps to the call that first reads
            // PaymentMethodSectionDimension, and any other value handles it inline.
            switch(variant) {
            case 0:
               break caseZeroOrOne;
            case 1:
               break caseZeroOrOne;
            case 2:
               break caseTwo;
            default:
               float dimension = PaymentMethodSectionKt.PaymentMethodSectionDimension;
               callback.invoke(option);
               return Unit.INSTANCE;
            }
         }

         float dimension = PaymentMethodSectionKt.PaymentMethodSectionDimension;
         callback.invoke(option);
         return Unit.INSTANCE;
      }

      callback.invoke(option);
      return Unit.INSTANCE;
   }
}
