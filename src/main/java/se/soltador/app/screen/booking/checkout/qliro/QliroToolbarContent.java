/*
 * Draws the Qliro payment toolbar, titled from R.string.qliro, with back navigation that runs
 * handleBackButton. When the UI state's isClutterFixEnabled flag is set, it draws
 * AppHeaderWithNavigation followed by a horizontal divider; otherwise it draws the plain Toolbar.
 * The result of composer.r on the incoming mask decides whether either toolbar is drawn at all.
 */
package se.soltador.app.screen.booking.checkout.qliro;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.prod.R;
import se.soltador.design.components.toolbar.AppHeaderKt;
import se.soltador.design.components.toolbar.ToolbarKt;
import se.soltador.design.components.toolbar.ToolbarNavigationType;
import se.soltador.design.mp.components.BDHorizontalDividerKt;

public final class QliroToolbarContent implements Function2 {
    public final Function0 $handleBackButton;
    public final QliroPaymentUiState $uiState;

    public QliroToolbarContent(QliroPaymentUiState qliroPaymentUiState, Function0 function0) {
        this.$uiState = qliroPaymentUiState;
        this.$handleBackButton = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The test passes bit 0 of the mask and whether the low two bits differ from 2. For a mask
        // of 2 the second argument is false; for a mask of 3 it is true.
        if (composer.r(intValue & 1, (intValue & 3) != 2)) {
            if (this.$uiState.isClutterFixEnabled) {
                composer.O(1313290035);
                AppHeaderKt.AppHeaderWithNavigation(StringResources_androidKt.b(R.string.qliro, composer), ToolbarNavigationType.BACK, this.$handleBackButton, null, null, composer, 48, 24);
                BDHorizontalDividerKt.BDHorizontalDivider(null, 0L, false, composer, 0, 7);
                composer.I();
            } else {
                composer.O(1313572507);
                ToolbarKt.Toolbar(StringResources_androidKt.b(R.string.qliro, composer), ToolbarNavigationType.BACK, this.$handleBackButton, null, 0L, 0L, null, composer, 48, 120);
                composer.I();
            }
        } else {
            // Reached when r returns false, in which case no toolbar is drawn.
            composer.G();
        }
        return Unit.INSTANCE;
    }
}
