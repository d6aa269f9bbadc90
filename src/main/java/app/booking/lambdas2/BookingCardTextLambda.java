/*
 * Captures a label, two colors and a modifier and, when invoked with a Composer, renders them
 * through BookingCardKt.StatusBadge.
 */
package app.booking.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.checkout.components.BookingCardKt;

public final class BookingCardTextLambda implements Function2 {
    public final String label;
    /**
     * Colors are held as raw long values, the form a Compose Color takes on the JVM, and reach
     * StatusBadge without conversion.
     */
    public final long backgroundColor;
    public final Modifier modifier;

    /**
     * Constructs a BookingCardTextLambda with the provided label text, background color, text color, and modifier.
     */
    public BookingCardTextLambda(String label, long backgroundColor, long textColor, Modifier modifier, int changedFlags) {
        this.label = label;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.modifier = modifier;
    }

    public final long textColor;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long textColor;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        String label = this.label;
        Modifier badgeModifier = this.modifier;
        textColor = this.textColor;
        // The flag argument is the constant updateChangedFlags(1) on every call.
        BookingCardKt.StatusBadge(label, this.backgroundColor, textColor, badgeModifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
