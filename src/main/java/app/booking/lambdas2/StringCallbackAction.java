/*
 * Defers a call that hands a stored string to a one-argument callback, and invoke, which takes no
 * arguments, runs it and returns Unit.
 */
package app.booking.lambdas2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackAction implements Function0 {
   public final int variant;
   public final Function1 callback;
   public final String value;

   public StringCallbackAction(Function1 callback, String value, int variant) {
      this.variant = variant;
      this.callback = callback;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      int variant;
      Function1 callback;
      String value;
      caseOne: {
         caseZeroOrTwo: {
            variant = this.variant;
            callback = this.callback;
            value = this.value;
            // Case 0's plain break leaves the switch and joins case 2 at the next call, case 1
            // skips to the last call, and other values call inline, so every variant passes value
            // to callback.
            switch(variant) {
            case 0:
               break;
            case 1:
               break caseOne;
            case 2:
               break caseZeroOrTwo;
            default:
               callback.invoke(value);
               return Unit.INSTANCE;
            }
         }

         callback.invoke(value);
         return Unit.INSTANCE;
      }

      callback.invoke(value);
      return Unit.INSTANCE;
   }
}
