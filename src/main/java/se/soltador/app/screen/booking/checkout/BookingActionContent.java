/*
 * Supplies three composable content lambdas as one Function2 taking a Composer and an int flag
 * value, chosen by id. Id 0 draws a back-navigation toolbar titled from the checkout_toolbar_title
 * string, id 1 renders CheckoutFragmentKt.CheckoutScaffold, and any other id draws the icon of a
 * CancelBooking action. The single $type field holds whatever the chosen variant needs, so the
 * object passed at construction must match the id.
 */
package se.soltador.app.screen.booking.checkout;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.toolbar.ToolbarKt;
import se.soltador.design.components.toolbar.ToolbarNavigationType;

public final class BookingActionContent implements Function2 {
    public final int id;
    /**
     * Ids 0 and 1 cast this to Function0, and every other id casts it to
     * BookingActionType.CancelBooking. A pairing that does not match fails with ClassCastException
     * when invoke runs, not at construction.
     */
    public final Object $type;

    public BookingActionContent(int i, Object obj) {
        this.id = i;
        this.$type = obj;
    }

    // Selects the variant by the index passed, as the Object constructor does.
    public BookingActionContent(int i, Function0 onBack) {
        this.id = i;
        this.$type = onBack;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.id) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                // The arguments are plain bit arithmetic on changed. For changed = 2 they are 0
                // and false (2 & 3 equals 2); for changed = 3 they are 1 and true. Drawing happens
                // only when composer.r returns true; otherwise composer.G() runs instead.
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    ToolbarKt.Toolbar(StringResources_androidKt.b(se.soltador.app.prod.R.string.checkout_toolbar_title, composer), ToolbarNavigationType.BACK, (Function0) this.$type, null, 0L, 0L, null, composer, 48, 120);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                CheckoutFragmentKt.CheckoutScaffold((Function0) this.$type, composer, RecomposeScopeImplKt.a(1));
                return Unit.INSTANCE;
            }
            default: {
                BookingActionType.CancelBooking cancelBooking = (BookingActionType.CancelBooking) this.$type;
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // The icon painter comes from cancelBooking.iconRes, so the icon shown always
                    // follows the CancelBooking object captured at construction.
                    IconKt.a(PainterResources_androidKt.a(cancelBooking.iconRes, 0, composer), null, null, 0L, composer, 48, 12);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
