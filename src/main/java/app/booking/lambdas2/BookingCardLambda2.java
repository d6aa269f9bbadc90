/*
 * Holds the full argument set for BookingCard and replays it when Compose calls invoke with a
 * Composer, so the card can be composed again with exactly the values captured at construction.
 * Two flag words travel with the arguments because BookingCard takes two.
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

import se.soltador.app.common.model.BookingStatus;
import se.soltador.app.screen.booking.checkout.components.BookingCardKt;

public final class BookingCardLambda2 implements Function2 {
    public final int durationMinutes;
    public final Modifier modifier;
    public final BookingStatus status;
    public final Function0 onClick;
    /**
     * First flag word; invoke sets its lowest bit before passing it through updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Second flag word; passed through updateChangedFlags as stored, without its lowest bit being
     * set.
     */
    public final int changedFlags2;
    public final String subtitle;
    public final String price;
    public final String date;
    public final String title;
    public final Function1 onSelect;
    public final List slots;
    public final Integer badgeCount;
    public final String place;

    public BookingCardLambda2(String title, String subtitle, String place, String date, String price, int durationMinutes, BookingStatus status, Integer badgeCount, List slots, Function1 onSelect, Function0 onClick, Modifier modifier, int changedFlags, int changedFlags2) {
        this.title = title;
        this.subtitle = subtitle;
        this.place = place;
        this.date = date;
        this.price = price;
        this.durationMinutes = durationMinutes;
        this.status = status;
        this.badgeCount = badgeCount;
        this.slots = slots;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The Composer goes in after modifier, between the captured arguments and the two flag
        // words, to match BookingCard's parameter order; the second argument of invoke is only
        // unboxed and does not reach the call.
        BookingCardKt.BookingCard(this.title, this.subtitle, this.place, this.date, this.price, this.durationMinutes, this.status, this.badgeCount, this.slots, this.onSelect, this.onClick, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return Unit.INSTANCE;
    }
}
