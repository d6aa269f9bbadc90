/*
 * Renders one of seven text-and-modifier composables, chosen by the variant passed to the
 * constructor. invoke casts its first argument to Composer, calls the selected function with the
 * stored text and modifier, and returns Unit.INSTANCE. Its second argument is never read.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.feature.search.shared.ui.NextAvailableTimeTagKt;
import se.soltador.app.screen.bookings.mybookings.bookings.v2.components.BookingCardKt;
import se.soltador.app.screen.place.details.ui.EmployeeCardKt;
import se.soltador.app.screen.place.details.ui.WeeklyScheduleCardKt;
import se.soltador.design.components.calendar.CalendarKt;
import se.soltador.design.components.toolbar.AppHeaderKt;
import se.soltador.design.components.toolbar.ToolbarKt;

public final class ComponentComposable implements Function2 {
    /**
     * Selects the branch in invoke. Each of 0 through 5 maps to one named composable, and any
     * other value, negative ones included, falls to the default branch.
     */
    public final int variant;
    public final String text;
    public final Modifier modifier;

    /**
     * Parameter order differs from field order: the text comes first and the variant comes last.
     */
    public ComponentComposable(String str, Modifier modifier, int i, int variant) {
        this.variant = variant;
        this.text = str;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Cases 0 to 5 all pass updateChangedFlags(1), so only the target function differs
                // between them.
                CalendarKt.WeekdayLabel(this.text, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                AppHeaderKt.AppHeaderTitle(this.text, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                ToolbarKt.ToolbarTitle(this.text, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                BookingCardKt.PlaceName(this.text, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                NextAvailableTimeTagKt.NextAvailableTimeTag(this.text, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                EmployeeCardKt.DescriptionText(this.text, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                // The default branch passes 49 to updateChangedFlags instead of 1. Renumbering the
                // variants changes which call receives that value.
                WeeklyScheduleCardKt.SectionCard(this.text, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }
}
