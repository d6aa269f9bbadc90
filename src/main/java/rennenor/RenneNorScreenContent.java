/*
 * Composable content for the RenneNor screen, chosen by id. Id 0 wraps the content in BokaTheme
 * and passes a lambda that is a new instance with id 1. Any other id builds close and deals
 * callbacks from RenneNorActions ids 0 and 1, stores them in the composer and hands them to
 * RenneNorScreen. Both branches first check the changed flags, and when that check fails they call
 * G and stop.
 */
package rennenor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.rennenor.RenneNorFragment;
import se.soltador.app.screen.rennenor.RenneNorScreenKt;
import se.soltador.design.theme.BokaThemeKt;

public final class RenneNorScreenContent implements Function2 {
    public final int id;
    public final RenneNorFragment fragment;

    public RenneNorScreenContent(RenneNorFragment renneNorFragment, int i) {
        this.id = i;
        this.fragment = renneNorFragment;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int i = this.id;
        RenneNorFragment renneNorFragment = this.fragment;
        Composer composer = (Composer) composerObject;
        // The second argument must be a Number, and its int value holds the changed flags.
        int changed = ((Number) changedObject).intValue();
        switch (i) {
            case 0:
                RenneNorFragment.Companion companion = RenneNorFragment.companion;
                // Passes bit 0 and whether the low two bits differ from 2. Changed 2 gives 0 and
                // false, and changed 3 gives 1 and true.
                if (!composer.r(changed & 1, (changed & 3) != 2)) {
                    composer.G();
                    return Unit.a;
                }
                // The wrapped lambda carries id 1, so the themed content re-enters invoke on the
                // default branch.
                BokaThemeKt.BokaTheme(false, ComposableLambdaKt.b(-231176219, new RenneNorScreenContent(renneNorFragment, 1), composer), composer, 48, 1);
                return Unit.a;
            default:
                RenneNorFragment.Companion companion2 = RenneNorFragment.companion;
                if (!composer.r(changed & 1, (changed & 3) != 2)) {
                    composer.G();
                    return Unit.a;
                }
                boolean closeChanged = composer.B(renneNorFragment);
                Object onClose = composer.z();
                Object empty = Composer.Companion.b;
                // Remembered callbacks are rebuilt only when the fragment instance changed
                if (closeChanged || onClose == empty) {
                    onClose = new RenneNorActions(renneNorFragment, 0);
                    composer.s(onClose);
                }
                // The cast holds because this branch only ever stores RenneNorActions, which
                // implement Function0.
                Function0 closeAction = (Function0) onClose;
                // The deals callback repeats the close callback's check but builds id 1, which
                // RenneNorActions runs as the path that also selects the deals item.
                boolean dealsChanged = composer.B(renneNorFragment);
                Object onShowDeals = composer.z();
                if (dealsChanged || onShowDeals == empty) {
                    onShowDeals = new RenneNorActions(renneNorFragment, 1);
                    composer.s(onShowDeals);
                }
                RenneNorScreenKt.RenneNorScreen(closeAction, (Function0) onShowDeals, composer, 0);
                return Unit.a;
        }
    }
}
