/*
 * Compose content for MyBookingsFragment, with the branch chosen by mode. Mode 0 creates a nav
 * controller and reads the fragment's view models. It then prepares ten callbacks, bound to the
 * fragment or to the main view model, and passes them with the controller to MyBookingsNavigation.
 * After that it prepares an eleventh callback and registers it through OnDestinationChanged on the
 * same controller. Any other mode wraps a new mode-0 instance of this class in ThemeKt.AppTheme,
 * so mode 0 always runs inside the theme.
 */
package se.soltador.app.screen.bookings.mybookings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import se.soltador.app.component.OnDestinationChangedKt;
import se.soltador.app.screen.main.MainViewModel;
import se.soltador.design.mp.components.theme.ThemeKt;

/**
 * mode picks the branch in invoke: 0 is the navigation body and every other value is the theme
 * wrapper. fragment supplies the view models and is the receiver of every callback except the
 * snackbar one.
 */
public final class MyBookingsContent implements Function2 {
    public final int mode;
    public final MyBookingsFragment fragment;

    public MyBookingsContent(MyBookingsFragment myBookingsFragment, int mode) {
        this.mode = mode;
        this.fragment = myBookingsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MyBookingsFragment myBookingsFragment = this.fragment;
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                MyBookingsFragment.Companion companion = MyBookingsFragment.Companion;
                // The body runs only when composer.r returns true for the low bit of changed and
                // for the test that the low two bits are not 2. For example, changed 2 gives r(0,
                // false) and changed 3 gives r(1, true). When r returns false, composer.G is
                // called and nothing is built.
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    NavHostController navController = NavHostControllerKt.a(new Navigator[0], composer);
                    MyBookingsViewModel viewModel = (MyBookingsViewModel) myBookingsFragment.viewModel.getValue();
                    MainViewModel mainViewModel = myBookingsFragment.getMainViewModel();
                    // The snackbar callback is bound to the result of a second getMainViewModel
                    // call, and its guard below keys on that object, not on the fragment.
                    MainViewModel snackbarViewModel = myBookingsFragment.getMainViewModel();
                    // Each callback is remembered and only recreated when its receiver changes.
                    boolean receiverChanged = composer.B(snackbarViewModel);
                    Object onSnackbarData = composer.z();
                    if (receiverChanged || onSnackbarData == Composer.Companion.b) {
                        // A reference object that names MainViewModel.updateSnackbarData by name
                        // and JVM signature, bound to snackbarViewModel. It is later cast through
                        // KFunction to Function1, so it takes one argument.
                        onSnackbarData = new MyBookingsFragment$content$1$1$1$1(1, snackbarViewModel, MainViewModel.class, "updateSnackbarData", "updateSnackbarData(Lse/soltador/design/mp/components/SnackbarData;)V", 0);
                        composer.s(onSnackbarData);
                    }
                    // The following blocks repeat the same guard keyed on the fragment and differ
                    // only in handler class and mode. NavigationActionHandler modes 7, 8, 9, 10
                    // and 1 are passed as Function0, and MyBookingsResultHandler modes 2, 3, 4 and
                    // 0 as Function1.
                    receiverChanged = composer.B(myBookingsFragment);
                    Object onNavigateBack = composer.z();
                    if (receiverChanged || onNavigateBack == Composer.Companion.b) {
                        onNavigateBack = new NavigationActionHandler(myBookingsFragment, 7);
                        composer.s(onNavigateBack);
                    }
                    receiverChanged = composer.B(myBookingsFragment);
                    Object onOpenSupport = composer.z();
                    if (receiverChanged || onOpenSupport == Composer.Companion.b) {
                        onOpenSupport = new NavigationActionHandler(myBookingsFragment, 8);
                        composer.s(onOpenSupport);
                    }
                    receiverChanged = composer.B(myBookingsFragment);
                    Object onBookingClick = composer.z();
                    if (receiverChanged || onBookingClick == Composer.Companion.b) {
                        onBookingClick = new MyBookingsResultHandler(myBookingsFragment, 2);
                        composer.s(onBookingClick);
                    }
                    receiverChanged = composer.B(myBookingsFragment);
                    Object onNewBooking = composer.z();
                    if (receiverChanged || onNewBooking == Composer.Companion.b) {
                        onNewBooking = new NavigationActionHandler(myBookingsFragment, 9);
                        composer.s(onNewBooking);
                    }
                    receiverChanged = composer.B(myBookingsFragment);
                    Object onSettings = composer.z();
                    if (receiverChanged || onSettings == Composer.Companion.b) {
                        onSettings = new NavigationActionHandler(myBookingsFragment, 10);
                        composer.s(onSettings);
                    }
                    receiverChanged = composer.B(myBookingsFragment);
                    Object onCancel = composer.z();
                    if (receiverChanged || onCancel == Composer.Companion.b) {
                        onCancel = new MyBookingsResultHandler(myBookingsFragment, 3);
                        composer.s(onCancel);
                    }
                    receiverChanged = composer.B(myBookingsFragment);
                    Object onReschedule = composer.z();
                    if (receiverChanged || onReschedule == Composer.Companion.b) {
                        onReschedule = new MyBookingsResultHandler(myBookingsFragment, 4);
                        composer.s(onReschedule);
                    }
                    receiverChanged = composer.B(myBookingsFragment);
                    Object onFilterChange = composer.z();
                    if (receiverChanged || onFilterChange == Composer.Companion.b) {
                        onFilterChange = new MyBookingsResultHandler(myBookingsFragment, 0);
                        composer.s(onFilterChange);
                    }
                    receiverChanged = composer.B(myBookingsFragment);
                    Object onTabChange = composer.z();
                    if (receiverChanged || onTabChange == Composer.Companion.b) {
                        onTabChange = new NavigationActionHandler(myBookingsFragment, 1);
                        composer.s(onTabChange);
                    }
                    // Arguments are positional, and the trailing 0 is passed as the changed flags.
                    // Swapping two handlers of the same arity would still compile but route a
                    // different action to that slot.
                    MyBookingsNavigationKt.MyBookingsNavigation(viewModel, mainViewModel, (Function1) (KFunction) onSnackbarData, (Function0) onNavigateBack, (Function0) onOpenSupport, (Function1) onBookingClick, (Function0) onNewBooking, (Function0) onSettings, (Function1) onCancel, (Function1) onReschedule, (Function1) onFilterChange, (Function0) onTabChange, navController, composer, 0);
                    // This callback, MyBookingsResultHandler mode 1, is prepared only after
                    // MyBookingsNavigation has been called.
                    receiverChanged = composer.B(myBookingsFragment);
                    Object onDestinationChanged = composer.z();
                    if (receiverChanged || onDestinationChanged == Composer.Companion.b) {
                        onDestinationChanged = new MyBookingsResultHandler(myBookingsFragment, 1);
                        composer.s(onDestinationChanged);
                    }
                    // The same navController instance given to MyBookingsNavigation is passed
                    // here, so both calls work with one controller.
                    OnDestinationChangedKt.OnDestinationChanged(navController, (Function1) onDestinationChanged, composer, 0);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                MyBookingsFragment.Companion companion = MyBookingsFragment.Companion;
                if (composer.r(1 & changed, (changed & 3) != 2)) {
                    // The inner content is a new mode-0 MyBookingsContent for the same fragment.
                    // It is wrapped by ComposableLambdaKt.b with a fixed key and passed to
                    // AppTheme with both flags false and the value 384.
                    ThemeKt.AppTheme(false, false, ComposableLambdaKt.b(-208714644, new MyBookingsContent(myBookingsFragment, 0), composer), composer, 384);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
