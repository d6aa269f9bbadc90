/*
 * Stores the title, subtitle, spacing and modifier for the checkout confirmation content and
 * passes them unchanged to CheckoutConfirmationContent when a Composer invokes it. Unlike its
 * sibling lambdas it has no id, so every invocation draws the same composable.
 */
package se.soltador.app.screen.booking.checkout.checkoutconfirmation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckoutConfirmationTitleLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final float spacing;
    public final Modifier modifier;

    public CheckoutConfirmationTitleLambda(String title, String subtitle, float spacing, Modifier modifier, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.spacing = spacing;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags are computed from a fixed value on each call rather than taken from obj2.
        CheckoutConfirmationScreenKt.CheckoutConfirmationContent(this.title, this.subtitle, this.spacing, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
