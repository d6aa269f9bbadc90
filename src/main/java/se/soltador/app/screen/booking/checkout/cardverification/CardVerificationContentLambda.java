package se.soltador.app.screen.booking.checkout.cardverification;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.prod.R;
import se.soltador.app.screen.place.details.ServiceContent_sharedKt;
import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;
import se.soltador.design.components.toolbar.AppHeaderKt;
import se.soltador.design.components.toolbar.ToolbarKt;
import se.soltador.design.components.toolbar.ToolbarNavigationType;

/**
 * Composable lambda whose output depends on id. 0 draws the card verification toolbar, 1 a small
 * book button, and 2 or any other value the expand/collapse button. Every branch returns Unit.
 */
public final class CardVerificationContentLambda implements Function2 {
    // Selects which composable content this lambda renders.
    public final int id;
    public final Function0 onClick;
    public final boolean flag;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        boolean z = false;
        switch (this.id) {
            case 0:
                // The second argument must be an Integer. Only its low bit and whether its low two
                // bits equal 2 are passed on: 6 gives 0 and true, 2 gives 0 and false.
                if (composer.r(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2 ? true : z)) {
                    // When flag is true the header is AppHeaderWithNavigation, otherwise Toolbar.
                    // Both show the same title with BACK navigation bound to onClick.
                    if (this.flag) {
                        composer.O(2064129258);
                        String stringResource = StringResources_androidKt.b(R.string.checkout_card_verification_title, composer);
                        ToolbarNavigationType toolbarNavigationType = ToolbarNavigationType.BACK;
                        AppHeaderKt.AppHeaderWithNavigation(stringResource, toolbarNavigationType, this.onClick, null, null, composer, 48, 24);
                        composer.I();
                    } else {
                        composer.O(2064401996);
                        ToolbarKt.Toolbar(StringResources_androidKt.b(R.string.checkout_card_verification_title, composer), ToolbarNavigationType.BACK, this.onClick, null, 0L, 0L, null, composer, 48, 120);
                        composer.I();
                    }
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 1:
                if (composer.r(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    // Here flag feeds Button's sixth argument instead of choosing between two
                    // layouts as in case 0.
                    ButtonsKt.Button(StringResources_androidKt.b(R.string.book, composer), ButtonSize.SMALL, this.onClick, null, false, this.flag, null, null, composer, 48, 216);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                // Unlike the default branch, this one checks nothing on the second argument. It
                // always calls ExpandCollapseButton, passing updateChangedFlags(1) instead of 0.
                ServiceContent_sharedKt.ExpandCollapseButton(this.flag, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                if (composer.r(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    ServiceContent_sharedKt.ExpandCollapseButton(this.flag, this.onClick, composer, 0);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes id to 1, the book button.
     */
    public CardVerificationContentLambda(Function0 function0, boolean z) {
        this.id = 1;
        this.onClick = function0;
        this.flag = z;
    }

    /**
     * Fixes id to 2, the unchecked expand/collapse branch.
     */
    public CardVerificationContentLambda(boolean z, Function0 function0, int changed) {
        this.id = 2;
        this.flag = z;
        this.onClick = function0;
    }

    /**
     * Any id outside 0 to 2 lands in the default branch. marker is never read; it keeps this
     * signature distinct from the (boolean, Function0, int) constructor.
     */
    public CardVerificationContentLambda(boolean z, Function0 function0, int i, byte marker) {
        this.id = i;
        this.flag = z;
        this.onClick = function0;
    }
}
