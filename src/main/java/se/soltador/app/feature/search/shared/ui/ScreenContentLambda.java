/*
 * Repeats one of five composables using two captured ints and one captured object, and the variant
 * chooses which. Variants 0 to 3 expect the object to be a Modifier, and any other variant expects
 * a String, so those must be built with the Object constructor. The meaning of first and second
 * depends on the target. For variants 0, 1 and 3 both are plain arguments and the flags come from
 * a fixed 1. For variant 2, first is the changed mask; for the header variant, second is the mask.
 */
package se.soltador.app.feature.search.shared.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesScreenKt;
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistScreenSkeletonKt;
import se.soltador.app.screen.onboarding.v2.OnboardingScreenKt;

public final class ScreenContentLambda implements Function2 {
    // Selects which composable is invoked.
    public final int variant;
    public final int first;
    public final int second;
    public final Object argument;

    /**
     * The fourth int is dropped. The Modifier goes into argument, so variants built here must be 0
     * to 3 for the cast in invoke to succeed.
     */
    public ScreenContentLambda(int first, int second, Modifier modifier, int unused, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        argument = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.variant) {
            case 0:
                {
                    Modifier modifier = (Modifier) this.argument;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    // The flags use neither captured int; they come from a fixed 1.
                    int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                    DealsErrorStateKt.DealsErrorState(first, second, flags, composer, modifier);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Modifier modifier = (Modifier) this.argument;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                    PageIndicatorKt.PageIndicator(first, second, flags, composer, modifier);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Modifier modifier = (Modifier) this.argument;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    // Here first is the mask, so first = 2 yields updateChangedFlags(3), and
                    // second is passed as the next argument.
                    WaitlistScreenSkeletonKt.WaitlistScreenSkeleton(
                            RecomposeScopeImplKt.updateChangedFlags(first | 1), second, composer, modifier);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Modifier modifier = (Modifier) this.argument;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                    OnboardingScreenKt.OnboardingPageIndicator(first, second, flags, composer, modifier);
                    return Unit.INSTANCE;
                }
            // Any variant from 4 upward, or a negative one, lands here. In that case argument must
            // be a String or the cast throws.
            default:
                {
                    String text = (String) this.argument;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // Here second is the mask and first is a plain argument. With second = 0 the
                    // flags are updateChangedFlags(1).
                    int flags = RecomposeScopeImplKt.updateChangedFlags(second | 1);
                    ConfirmSelectedServicesScreenKt.SelectedServicesHeader(text, first, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Takes any argument object, which the header variant needs because it reads a String.
     */
    public ScreenContentLambda(Object argument, int first, int second, int variant) {
        this.variant = variant;
        this.argument = argument;
        this.first = first;
        this.second = second;
    }
}
