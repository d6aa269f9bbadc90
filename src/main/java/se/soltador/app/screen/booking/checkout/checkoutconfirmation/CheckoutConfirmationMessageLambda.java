/*
 * Wraps a title, a subtitle and a modifier as a Composer-invoked function that draws one of three
 * text blocks, chosen by id at construction. Id 0 draws the V2 checkout header. Id 1 draws a label
 * with description, and any other id draws a heading with description, both from the waitlist
 * confirmation screen. All three receive the stored strings and modifier unchanged.
 */
package se.soltador.app.screen.booking.checkout.checkoutconfirmation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.bookings.mybookings.waitlist.apply.confirmation.WaitlistConfirmationScreenKt;

public final class CheckoutConfirmationMessageLambda implements Function2 {
    // Selects which title/subtitle composable this lambda invokes.
    public final int id;
    public final String title;
    public final String subtitle;
    public final Modifier modifier;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Only this branch passes 385 instead of 1 to updateChangedFlags, so each value
                // must stay with its own callee.
                CheckoutConfirmationScreenV2Kt.CheckoutHeader(this.title, this.subtitle, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                WaitlistConfirmationScreenKt.LabelWithDescription(this.title, this.subtitle, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Id 2 lands here, and so does any other unlisted id.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                WaitlistConfirmationScreenKt.HeadingWithDescription(this.title, this.subtitle, this.modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Only the last int argument becomes id and picks the branch; title and subtitle reach every
     * callee in this order.
     */
    public CheckoutConfirmationMessageLambda(String title, String subtitle, Modifier modifier, int i, int i2) {
        this.id = i2;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
    }
}
