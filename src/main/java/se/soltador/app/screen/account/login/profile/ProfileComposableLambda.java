/*
 * Puts four composable calls behind one two-argument lambda and picks one by mode. Mode 0 calls
 * showErrorDialog, mode 1 a small button, mode 2 the developer settings navigation, and any other
 * mode the view-more item. Every branch passes the stored click callback. The int field has two
 * roles: in mode 1 it is the string resource id for the button label, while in the other modes it
 * is ORed with 1 and passed through RecomposeScopeImplKt.a as the callee's last argument.
 */
package se.soltador.app.screen.account.login.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.common.ui.composeui.ui.PlaceAboutItemKt;
import se.soltador.app.screen.developer.DeveloperSettingsNavigationKt;
import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;

public final class ProfileComposableLambda implements Function2 {
    public final int mode;
    public final Function0 onClick;
    public final int textRes;

    /**
     * Three-argument form. The caller chooses the mode, so textRes must suit the role that mode
     * gives it: a label resource for mode 1, and call flags for the other modes.
     */
    public ProfileComposableLambda(int textRes, int mode, Function0 onClick) {
        this.mode = mode;
        this.onClick = onClick;
        this.textRes = textRes;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // textRes | 1 sets the lowest bit; for example 4 becomes 5, while 5 stays 5.
                CreateProfileErrorDialogKt.showErrorDialog(this.onClick, composer, RecomposeScopeImplKt.a(this.textRes | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Same changed-bit check as the date picker button: with changed 6 the check gets
                // false and only composer2.G() runs.
                if (composer2.r(changed & 1, (changed & 3) != 2)) {
                    ButtonsKt.Button(StringResources_androidKt.b(this.textRes, composer2), ButtonSize.SMALL, this.onClick, null, false, false, null, null, composer2, 48, 216);
                    return Unit.INSTANCE;
                }
                composer2.G();
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                DeveloperSettingsNavigationKt.DeveloperSettingsNavigation(this.onClick, composer3, RecomposeScopeImplKt.a(this.textRes | 1));
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlaceAboutItemKt.ViewMoreItem(this.onClick, composer4, RecomposeScopeImplKt.a(this.textRes | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Two-argument form. It always selects mode 1, the button branch, so textRes here is the
     * label's string resource.
     */
    public ProfileComposableLambda(int textRes, Function0 onClick) {
        this.mode = 1;
        this.textRes = textRes;
        this.onClick = onClick;
    }
}
