/*
 * Replays one of seven composables that take a text and a modifier, chosen by the variant field,
 * when Compose invokes it with a Composer. Five branches treat flags as the changed mask. The
 * booking card label and the place about item instead receive flags as a value argument and build
 * their mask from 1 alone. Two constructors fix the variant and one takes it from the caller.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.common.ui.composeui.ui.PlaceAboutItemKt;
import se.soltador.app.feature.search.shared.ui.SearchEmptyStateKt;
import se.soltador.app.screen.bookings.mybookings.bookings.v2.components.BookingCardKt;
import se.soltador.app.screen.place.details.ui.OpeningHoursInfoCardKt;
import se.soltador.design.components.modal.ModalViewKt;
import se.soltador.design.mp.components.generic.HeaderKt;

/**
 * Recompose lambda that re-invokes one of several composables, selected by {@code variant}.
 */
public final class ComposableDispatchLambda implements Function2 {
    /**
     * 0 to 5 select named branches; any other value falls through to OpeningHoursInfoCard.
     */
    public final int variant;
    public final Modifier modifier;
    /**
     * The changed mask for most branches, but a value argument in variants 1 and 5.
     */
    public final int flags;
    public final String text;

    /**
     * Fixes variant 5; the trailing int parameter is not stored.
     */
    public ComposableDispatchLambda(Modifier modifier, int flags, String text, int ignored) {
        this.variant = 5;
        this.modifier = modifier;
        this.flags = flags;
        this.text = text;
    }

    /**
     * Lets the caller choose the variant; with 1 or 5, flags is passed as data rather than as a
     * mask.
     */
    public ComposableDispatchLambda(String text, Modifier modifier, int flags, int variant) {
        this.variant = variant;
        this.text = text;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * Fixes variant 1; the trailing int parameter is not stored.
     */
    public ComposableDispatchLambda(String text, int flags, Modifier modifier, int ignored) {
        this.variant = 1;
        this.text = text;
        this.flags = flags;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object result;
        Composer composer = (Composer) composerArg;
        switch (this.variant) {
            case 0:
                // flags OR 1 forces the call; for flags 0 the mask is updateChangedFlags(1).
                ModalViewKt.ModalViewTitle(this.text, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                result = Unit.INSTANCE;
                break;
            case 1:
                int bookingChanged = RecomposeScopeImplKt.updateChangedFlags(1);
                // The argument order differs here: flags, the mask, the composer, then modifier
                // and text.
                BookingCardKt.BookingCardLabel(this.flags, bookingChanged, composer, this.modifier, this.text);
                result = Unit.INSTANCE;
                break;
            case 2:
                HeaderKt.HeaderTitle(this.text, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                result = Unit.INSTANCE;
                break;
            case 3:
                HeaderKt.HeaderSubtitle(this.text, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                result = Unit.INSTANCE;
                break;
            case 4:
                SearchEmptyStateKt.SearchEmptyState(this.text, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                result = Unit.INSTANCE;
                break;
            case 5:
                int placeChanged = RecomposeScopeImplKt.updateChangedFlags(1);
                // Same argument order as variant 1, with flags as the first value argument.
                PlaceAboutItemKt.PlaceAboutItem(this.flags, placeChanged, composer, this.modifier, this.text);
                result = Unit.INSTANCE;
                break;
            default:
                OpeningHoursInfoCardKt.OpeningHoursInfoCard(this.text, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
