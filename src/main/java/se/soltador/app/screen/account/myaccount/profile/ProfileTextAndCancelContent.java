/*
 * Provides two composable bodies chosen by the constructor: a landing-screen section title (case
 * 0) and a small cancel button (case 1). The button's action writes false into a shared
 * MutableState. The text field holds a String for the title or the MutableState for the button,
 * and invoke casts it accordingly.
 */
package se.soltador.app.screen.account.myaccount.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.prod.R;
import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;

public final class ProfileTextAndCancelContent implements Function2 { public final int caseIndex; public final Modifier modifier; public final Object text;
    public ProfileTextAndCancelContent(String text, Modifier modifier, int changed) { this.caseIndex = 0; this.text = text; this.modifier = modifier; }
    public ProfileTextAndCancelContent(Modifier modifier, MutableState state) { this.caseIndex = 1; this.modifier = modifier; this.text = state; }

    @Override
    public final Object invoke(Object arg0, Object arg1) {

        switch (this.caseIndex) {
            case 0: {
                String text = (String) this.text;
                // The incoming integer is only unboxed so that a null throws. SectionTitle always
                // receives RecomposeScopeImplKt.a(1), whatever flags the caller passed.
                Composer $composer = (Composer) arg0; ((Integer) arg1).getClass(); int $changed = RecomposeScopeImplKt.a(1);
                MyAccountLandingScreenKt.SectionTitle(text, modifier, $composer, $changed);
                return Unit.a; }
            default: {
                MutableState state = (MutableState) this.text;
                Composer $composer = (Composer) arg0; int $changed = (Integer) arg1;
                float minRowHeight = MyAccountSettingsScreenKt.minRowHeight;
                if (!$composer.r(1 & $changed, (3 & $changed) != 2)) {
                    $composer.G();
                } else {
                    String cancelLabel = StringResources_androidKt.b(R.string.cancel, $composer);
                    ButtonSize buttonSize = ButtonSize.SMALL;
                    // The click action is created and stored with s only when z returns
                    // Composer.a.b. There is no B check here, so otherwise z's result is used as
                    // is.
                    Object it = $composer.z();
                    if (it == Composer.a.b) {
                        // The XOR constant yields a case index other than 0 or 1, so SetFlagAction
                        // takes its default branch and writes false into state.
                        it = new SetFlagAction(state, 0x37b68ea1 ^ 0x37b68ea3);
                        $composer.s(it);
                    }
                    // The captured modifier is applied to the cancel button itself, together with
                    // the SMALL size.
                    ButtonsKt.SecondaryButton(cancelLabel, buttonSize, (Function0<Unit>) it, modifier, false, false, 0L, false, null, $composer, 432, 0x3f0);
                }
                return Unit.a; }
        }
    }
}
