/*
 * Re-renders the booking terms section by storing every argument of one BookingTermsSection call
 * and replaying that call when invoked as a two-argument function with a Composer and an int. The
 * int argument is only checked for null, and the flags passed on come from the stored changed
 * mask.
 */
package app.booking.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.checkout.components.BookingTermsSectionKt;

public final class BookingTermsSectionComposable implements Function2 {
   public final boolean accepted;
   public final boolean enabled;
   public final String text;
   public final boolean error;
   public final Function1 onTermsLinkClick;
   public final Function1 onTermsChange;
   public final Modifier modifier;
   public final int changed;

   public BookingTermsSectionComposable(boolean accepted, boolean enabled, String text, boolean error, Function1 onTermsLinkClick, Function1 onTermsChange, Modifier modifier, int changed) {
      this.accepted = accepted;
      this.enabled = enabled;
      this.text = text;
      this.error = error;
      this.onTermsLinkClick = onTermsLinkClick;
      this.onTermsChange = onTermsChange;
      this.modifier = modifier;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer)composerObject;
      ((Integer)changedObject).getClass();
      // Sets bit 0 of the stored mask before updateChangedFlags normalises it, and the result, not
      // the caller's int, becomes the changed argument.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      BookingTermsSectionKt.BookingTermsSection(this.accepted, this.enabled, this.text, this.error, this.onTermsLinkClick, this.onTermsChange, this.modifier, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
