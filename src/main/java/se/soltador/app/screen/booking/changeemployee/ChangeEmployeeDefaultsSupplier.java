/*
 * Acts as a no-argument factory whose output is chosen by the integer fixed at construction.
 * invoke switches on id and returns the value for that slot: a new LiveEvent, a new
 * CheckoutScaffoldState, a new ArrayList, the result of SnapshotStateKt.f(Boolean.FALSE),
 * Boolean.TRUE or Unit. Several cases read a static member of another class and then return Unit.
 * No state is kept between calls, so each call that builds an object returns a new instance.
 */
package se.soltador.app.screen.booking.changeemployee;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.navigation.NamedNavArgument;

import com.hadilq.liveevent.LiveEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.soltador.app.screen.booking.checkout.CheckoutNavigationKt;
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationScreenV2Kt;
import se.soltador.app.screen.booking.checkout.components.scaffold.CheckoutScaffoldState;
import se.soltador.app.screen.booking.checkout.components.scaffold.ComposableSingletons$CheckoutScaffoldKt;
import se.soltador.app.screen.booking.serviceconfirmation.ComposableSingletons$ConfirmRemoveMainServiceDialogKt;
import se.soltador.app.screen.developer.featureflags.ComposableSingletons$DeveloperSettingsFeatureFlagScreenKt;
import se.soltador.app.screen.favorites.ComposableSingletons$FavoritesScreenKt;
import se.soltador.app.screen.favorites.FavoritesFragment;

public final class ChangeEmployeeDefaultsSupplier implements Function0 {
    /**
     * Read on every invoke and never reassigned, so a given instance always yields the same kind
     * of value.
     */
    public final int id;

    public ChangeEmployeeDefaultsSupplier(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 3 and 12 to 18 return a new LiveEvent built with 0, as does any id not listed,
        // such as 29 or -1. The caller must cast the Object result to the type its id produces.
        switch (this.id) {
            case 0:
                return new LiveEvent(0);
            case 1:
                return new LiveEvent(0);
            case 2:
                return new LiveEvent(0);
            case 3:
                return new LiveEvent(0);
            case 4: {
                // Reading this static field makes the language initialize CheckoutNavigationKt if
                // that has not happened yet. The value read does not affect the result, which is
                // Unit.
                List<NamedNavArgument> arguments = CheckoutNavigationKt.checkoutNavArguments;
                return Unit.INSTANCE;
            }
            case 5:
                // Cases 5 and 6 both return whatever SnapshotStateKt.f gives for Boolean.FALSE.
                // Case 6 reads LOTTIE_SIZE first, which does not change that result.
                return SnapshotStateKt.f(Boolean.FALSE);
            case 6: {
                float lottieSize = CheckoutConfirmationScreenV2Kt.LOTTIE_SIZE;
                return SnapshotStateKt.f(Boolean.FALSE);
            }
            case 7:
                // A new CheckoutScaffoldState built with 0 is made on each call, so two callers
                // never share one scaffold state through this factory.
                return new CheckoutScaffoldState(0);
            case 8: {
                // Cases 8, 9, 19, 20 and 23 to 27 have the same shape: read a static member of
                // another class, then return Unit. Cases 10, 21 and 28 return Unit directly.
                ComposableSingletons$CheckoutScaffoldKt scaffoldSingletons = ComposableSingletons$CheckoutScaffoldKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 9: {
                ComposableSingletons$CheckoutScaffoldKt scaffoldSingletons = ComposableSingletons$CheckoutScaffoldKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 10:
                return Unit.INSTANCE;
            case 11:
                // A new empty list is made on each call, so a caller can fill it without affecting
                // later results.
                return new ArrayList();
            case 12:
                return new LiveEvent(0);
            case 13:
                return new LiveEvent(0);
            case 14:
                return new LiveEvent(0);
            case 15:
                return new LiveEvent(0);
            case 16:
                return new LiveEvent(0);
            case 17:
                return new LiveEvent(0);
            case 18:
                return new LiveEvent(0);
            case 19: {
                ComposableSingletons$ConfirmRemoveMainServiceDialogKt dialogSingletons = ComposableSingletons$ConfirmRemoveMainServiceDialogKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 20: {
                ComposableSingletons$ConfirmRemoveMainServiceDialogKt dialogSingletons = ComposableSingletons$ConfirmRemoveMainServiceDialogKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 21:
                return Unit.INSTANCE;
            case 22:
                // Case 22 is the only branch that returns a Boolean constant rather than a built
                // object or Unit.
                return Boolean.TRUE;
            case 23: {
                int lambdaKey = ComposableSingletons$DeveloperSettingsFeatureFlagScreenKt.lambdaKey;
                return Unit.INSTANCE;
            }
            case 24: {
                ComposableSingletons$FavoritesScreenKt favoritesSingletons = ComposableSingletons$FavoritesScreenKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 25: {
                ComposableSingletons$FavoritesScreenKt favoritesSingletons = ComposableSingletons$FavoritesScreenKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 26: {
                ComposableSingletons$FavoritesScreenKt favoritesSingletons = ComposableSingletons$FavoritesScreenKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 27: {
                FavoritesFragment.Companion companion = FavoritesFragment.Companion;
                return Unit.INSTANCE;
            }
            case 28:
                return Unit.INSTANCE;
            default:
                return new LiveEvent(0);
        }
    }
}
