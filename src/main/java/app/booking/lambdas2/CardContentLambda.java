/*
 * Replays one of five unrelated card or picker composables, chosen by kind, from a shared set of
 * four slots: item, enabled, onClick and modifier. Each slot's real type depends on kind, so
 * invoke casts per branch, and a constructor that stores a mismatched type fails only there, with
 * ClassCastException. Two constructors fix kind (1 for DateOfBirthPicker, 4 for
 * RatingAndActionRow) and one takes it, which is the only way to reach kinds 0, 2 and 3.
 */
package app.booking.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.common.model.RatingAverage;
import se.soltador.app.screen.account.login.profile.DateOfBirthPickerKt;
import se.soltador.app.screen.booking.checkout.components.BookingCardKt;
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistBookButtonViewItem;
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistCardKt;
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel;
import se.soltador.app.screen.place.description.service.ServiceDetailsScreenKt;
import se.soltador.app.screen.place.details.ui.EmployeeCardKt;

public final class CardContentLambda implements Function2 {
    // Selects which composable this lambda recomposes.
    public final int kind;
    /**
     * Integer for kind 0, Long for 1, WaitlistBookButtonViewItem for 2, SlotServiceDetails for 3,
     * and RatingAverage for the default branch.
     */
    public final Object item;
    /**
     * Despite its name, holds a String for kind 1 and a Modifier for every other kind.
     */
    public final Object modifier;
    /**
     * Function1 for kinds 0 and 1, Function0 for the rest; typed as kotlin.Function so a single
     * field can hold either.
     */
    public final Function onClick;
    public final boolean enabled;

    /**
     * The String text is stored in the modifier slot, because the kind 1 call to DateOfBirthPicker
     * receives no Modifier.
     */
    public CardContentLambda(Long item, boolean enabled, String text, Function1 onClick, int changed) {
        this.kind = 1;
        this.item = item;
        this.enabled = enabled;
        this.modifier = text;
        this.onClick = onClick;
    }

    public CardContentLambda(Object item, boolean enabled, Function onClick, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.item = item;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    public CardContentLambda(RatingAverage item, Function0 onClick, boolean enabled, Modifier modifier, int changed) {
        this.kind = 4;
        this.item = item;
        this.onClick = onClick;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // Kind 0 can only be built with the general constructor, which must be given an
                // Integer item and a Function1 even though its parameter is typed Function.
                BookingCardKt.RatingSection((Integer) this.item, this.enabled, (Function1) this.onClick, (Modifier) this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                String text = (String) this.modifier;
                Function1 onChange = (Function1) this.onClick;
                // Kinds 1 and 3 pass the constant 3073 (1 + 1024 + 2048, bits 0, 10 and 11) to
                // updateChangedFlags, while the other kinds pass 1.
                DateOfBirthPickerKt.DateOfBirthPicker((Long) this.item, this.enabled, text, onChange, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(3073));
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                WaitlistCardKt.WaitlistBookButton((WaitlistBookButtonViewItem) this.item, this.enabled, (Function0<Unit>) this.onClick, (Modifier) this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                Function0 onDetailsClick = (Function0) this.onClick;
                ServiceDescriptionModel.SlotServiceDetails details = (ServiceDescriptionModel.SlotServiceDetails) this.item;
                ((Integer) obj2).intValue();
                ServiceDetailsScreenKt.SlotDetailsCard(details, this.enabled, onDetailsClick, (Modifier) this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(3073));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                Modifier rowModifier = (Modifier) this.modifier;
                Function0 onRatingClick = (Function0) this.onClick;
                EmployeeCardKt.RatingAndActionRow((RatingAverage) this.item, onRatingClick, this.enabled, rowModifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
