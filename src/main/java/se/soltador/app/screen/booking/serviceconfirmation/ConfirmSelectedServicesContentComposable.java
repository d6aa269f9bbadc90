/*
 * Produces the fragment's Compose content in two nested steps. Variant 0 wraps the content in
 * ProvideTheme and creates a variant 1 instance as the inner lambda. Variant 1 builds the
 * fragment's callbacks and calls ConfirmSelectedServicesScreen with them. Both variants hold only
 * the fragment, the single input every callback is built from. The five callbacks are one
 * ConfirmSelectedServicesAction with variant 2 and four NavigationCallback instances with variants
 * 0 to 3, each passed in a fixed argument position.
 */
package se.soltador.app.screen.booking.serviceconfirmation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.design.mp.components.theme.ThemeKt;

public final class ConfirmSelectedServicesContentComposable implements Function2 {
    // Selects which composable body this instance runs.
    public final int variant;
    public final ConfirmSelectedServicesFragment fragment;

    /**
     * Variant 0 is the outer themed wrapper; any other value builds the screen itself.
     */
    public ConfirmSelectedServicesContentComposable(ConfirmSelectedServicesFragment confirmSelectedServicesFragment, int i) {
        this.variant = i;
        this.fragment = confirmSelectedServicesFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ConfirmSelectedServicesFragment confirmSelectedServicesFragment = this.fragment;
        switch (this.variant) {
            case 0: {
                Composer it = (Composer) obj;
                int intValue = (Integer) obj2;
                ConfirmSelectedServicesFragment.Companion companion = ConfirmSelectedServicesFragment.Companion;
                // When the low two bits of the int equal 2, the second argument is false; if the
                // call returns false, only it.G() runs and no theme is provided.
                if (it.r(intValue & 1, (intValue & 3) != 2)) {
                    // The inner lambda is a new variant 1 instance over the same fragment, so the
                    // themed wrapper and the screen share one fragment reference; ProvideTheme
                    // gets false for both of its boolean arguments.
                    ThemeKt.ProvideTheme(false, false, ComposableLambdaKt.b(-950111233, new ConfirmSelectedServicesContentComposable(confirmSelectedServicesFragment, 1), it), it, 384);
                } else {
                    it.G();
                }
                return Unit.a;
            }
            default: {
                Composer it2 = (Composer) obj;
                int intValue = (Integer) obj2;
                ConfirmSelectedServicesFragment.Companion companion2 = ConfirmSelectedServicesFragment.Companion;
                if (it2.r(intValue & 1, (intValue & 3) != 2)) {
                    // Each callback is remembered and only recreated when the fragment changes.
                    boolean changed = it2.B(confirmSelectedServicesFragment);
                    Object z = it2.z();
                    if (changed || z == Composer.Companion.b) {
                        // ConfirmSelectedServicesAction takes its variant first and the fragment
                        // second, the opposite order from NavigationCallback below.
                        z = new ConfirmSelectedServicesAction(2, confirmSelectedServicesFragment);
                        it2.s(z);
                    }
                    Function0 function0 = (Function0) z;
                    boolean changed2 = it2.B(confirmSelectedServicesFragment);
                    Object z2 = it2.z();
                    if (changed2 || z2 == Composer.Companion.b) {
                        // The four NavigationCallback instances differ only in their variant, 0 to
                        // 3, and that variant must line up with the Function1 slot each one fills
                        // in the screen call.
                        z2 = new NavigationCallback(confirmSelectedServicesFragment, 0);
                        it2.s(z2);
                    }
                    Function1 function1 = (Function1) z2;
                    boolean changed3 = it2.B(confirmSelectedServicesFragment);
                    Object z3 = it2.z();
                    if (changed3 || z3 == Composer.Companion.b) {
                        z3 = new NavigationCallback(confirmSelectedServicesFragment, 1);
                        it2.s(z3);
                    }
                    Function1 function12 = (Function1) z3;
                    boolean changed4 = it2.B(confirmSelectedServicesFragment);
                    Object z4 = it2.z();
                    if (changed4 || z4 == Composer.Companion.b) {
                        z4 = new NavigationCallback(confirmSelectedServicesFragment, 2);
                        it2.s(z4);
                    }
                    Function1 function13 = (Function1) z4;
                    boolean changed5 = it2.B(confirmSelectedServicesFragment);
                    Object z5 = it2.z();
                    if (changed5 || z5 == Composer.Companion.b) {
                        z5 = new NavigationCallback(confirmSelectedServicesFragment, 3);
                        it2.s(z5);
                    }
                    // The callbacks go to the screen in the order function0, then
                    // NavigationCallback variants 0, 1, 2 and 3, with null first and 0 last. Since
                    // the four Function1 arguments share one type, swapping two of them would
                    // still compile but would send events to the wrong handler.
                    ConfirmSelectedServicesScreenKt.ConfirmSelectedServicesScreen(null, function0, function1, function12, function13, (Function1) z5, it2, 0);
                } else {
                    it2.G();
                }
                return Unit.a;
            }
        }
    }
}
