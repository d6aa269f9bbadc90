/*
 * Renders either a selectable pill or a clickable review star from a label, a selected flag, a
 * click handler and a modifier. The two constructors differ only in parameter order, and that
 * order alone fixes the variant. Label first gives 0 and the pill; selected first gives 1 and the
 * star.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.calendar.CalendarKt;
import se.soltador.design.components.rating.ReviewStarKt;

public final class StarRatingComposable implements Function2 {
    public final int variant;
    public final boolean selected;
    public final Function0 onClick;
    public final String label;
    public final Modifier modifier;

    public StarRatingComposable(String str, boolean z, Function0 function0, Modifier modifier, int i) {
        this.variant = 0;
        this.label = str;
        this.selected = z;
        this.onClick = function0;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Arguments go in the order flags, composer, modifier, label, onClick, selected,
                // not in field order.
                CalendarKt.SelectablePill(RecomposeScopeImplKt.updateChangedFlags(1), (Composer) obj, this.modifier, this.label, this.onClick, this.selected);
                return Unit.INSTANCE;
            default:
                Composer composer = (Composer) obj;
                // The star branch passes 3073 to updateChangedFlags where the pill branch passes
                // 1.
                ReviewStarKt.ClickableReviewStar(RecomposeScopeImplKt.updateChangedFlags(3073), composer, this.modifier, this.label, this.onClick, this.selected);
                return Unit.INSTANCE;
        }
    }

    public StarRatingComposable(boolean z, Function0 function0, String str, Modifier modifier, int i) {
        this.variant = 1;
        this.selected = z;
        this.onClick = function0;
        this.label = str;
        this.modifier = modifier;
    }
}
