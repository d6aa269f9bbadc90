/*
 * Provides two composable bodies for the OTP screen, chosen by i and fixed by the constructor
 * used. Variant 0 draws the PIN success view with a modifier and a callback. Variant 1 draws a
 * back-style toolbar titled from the login string resource, whose back action is a remembered
 * OtpSuccessAction of kind 1 that hides the keyboard and then calls the stored function. Both
 * variants share the captured object and the function field.
 */
package se.soltador.app.screen.account.login.pin;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.toolbar.ToolbarKt;
import se.soltador.design.components.toolbar.ToolbarNavigationType;

public final class OtpToolbarContent implements Function2 {
    public final int i;
    public final Object icon;
    public final Function0 variant;

    /**
     * This constructor always yields variant 0, storing a Modifier; the int argument is not
     * stored.
     */
    public OtpToolbarContent(int i, Modifier icon, Function0 variant) {
        this.i = 0;
        this.icon = icon;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Function0 function = this.variant;
        Object captured = this.icon;
        switch (this.i) {
            case 0:
                Modifier modifier = (Modifier) captured;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // The incoming int is only unboxed; a fixed value built by
                // RecomposeScopeImplKt.a(1) is passed instead.
                OtpLoginScreenKt.PinSuccessView(modifier, function, composer, RecomposeScopeImplKt.a(1));
                break;
            default:
                SoftwareKeyboardController softwareKeyboardController = (SoftwareKeyboardController) captured;
                Composer composer2 = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                float iconSize = OtpLoginScreenKt.IconSize;
                if (composer2.r(intValue & 1, (intValue & 3) != 2)) {
                    String title = StringResources_androidKt.b(se.soltador.app.prod.R.string.login_title, composer2);
                    // The single | makes both N calls run every time, so neither check is skipped
                    // when the first reports a change.
                    boolean changed = composer2.N(softwareKeyboardController) | composer2.N(function);
                    Object onBack = composer2.z();
                    // A new back action is built when either captured value changed or the slot
                    // held the empty marker.
                    if (changed || onBack == Composer.Companion.getEmpty()) {
                        onBack = new OtpSuccessAction(1, softwareKeyboardController, function);
                        composer2.s(onBack);
                    }
                    ToolbarKt.Toolbar(title, ToolbarNavigationType.BACK, (Function0) onBack, null, 0L, 0L, null, composer2, 48, 120);
                    break;
                } else {
                    composer2.G();
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * This constructor yields variant 1, storing the keyboard controller, which may be null.
     */
    public OtpToolbarContent(SoftwareKeyboardController icon, Function0 variant) {
        this.i = 1;
        this.icon = icon;
        this.variant = variant;
    }
}
