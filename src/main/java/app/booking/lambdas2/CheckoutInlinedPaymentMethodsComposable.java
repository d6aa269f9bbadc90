/*
 * Captures the arguments of one CheckoutInlinedPaymentMethodsSection call, including both option
 * lists, the current selection and the callbacks for selecting an option and toggling hidden
 * methods, and replays that call whenever invoke runs with a Composer. The lists and callbacks are
 * stored by reference here, so each replay hands on the same objects that were given to the
 * constructor.
 */
package app.booking.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.checkout.components.CheckoutInlinedPaymentMethodsSectionKt;
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption;

public final class CheckoutInlinedPaymentMethodsComposable implements Function2 {
   public final List paymentOptions;
   public final List secondaryOptions;
   public final DisplayablePaymentOption selectedOption;
   public final Function1 onOptionSelected;
   public final boolean revealed;
   public final Function0 onToggleHiddenPaymentMethods;
   public final String text;
   public final boolean hasHiddenOptions;
   public final Modifier modifier;
   public final boolean enabled;
   /**
    * Stored as given, and invoke sets bit 0 and runs it through updateChangedFlags before passing
    * it on.
    */
   public final int changed;
   /**
    * Forwarded untouched as the final argument, after the Composer and the changed mask.
    */
   public final int defaults;

   public CheckoutInlinedPaymentMethodsComposable(List paymentOptions, List secondaryOptions, DisplayablePaymentOption selectedOption, Function1 onOptionSelected, boolean revealed, Function0 onToggleHiddenPaymentMethods, String text, boolean hasHiddenOptions, Modifier modifier, boolean enabled, int changed, int defaults) {
      this.paymentOptions = paymentOptions;
      this.secondaryOptions = secondaryOptions;
      this.selectedOption = selectedOption;
      this.onOptionSelected = onOptionSelected;
      this.revealed = revealed;
      this.onToggleHiddenPaymentMethods = onToggleHiddenPaymentMethods;
      this.text = text;
      this.hasHiddenOptions = hasHiddenOptions;
      this.modifier = modifier;
      this.enabled = enabled;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer)composerObject;
      ((Integer)changedObject).getClass();
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // Arguments keep the constructor's order, with the Composer and the two masks appended at
      // the end, so any reordering here must match the target signature.
      CheckoutInlinedPaymentMethodsSectionKt.CheckoutInlinedPaymentMethodsSection(this.paymentOptions, this.secondaryOptions, this.selectedOption, this.onOptionSelected, this.revealed, this.onToggleHiddenPaymentMethods, this.text, this.hasHiddenOptions, this.modifier, this.enabled, composer, changedFlags, this.defaults);
      return Unit.INSTANCE;
   }
}
