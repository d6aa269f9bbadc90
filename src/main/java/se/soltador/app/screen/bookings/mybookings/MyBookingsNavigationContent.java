/*
 * Holds every argument of one MyBookingsNavigation call and repeats that call when invoked with a
 * composer, so the same view models, callbacks and nav controller are passed again without being
 * rebuilt. invoke takes the composer from its first argument and passes RecomposeScopeImplKt.a(1)
 * as the last argument.
 */
package se.soltador.app.screen.bookings.mybookings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.main.MainViewModel;

/**
 * The thirteen fields mirror MyBookingsNavigation's parameters one to one and are passed
 * positionally. A new parameter there therefore needs a field, a constructor argument and a slot
 * in the invoke call.
 */
public final class MyBookingsNavigationContent implements Function2 {
    public final MyBookingsViewModel viewModel;
    public final MainViewModel mainViewModel;
    public final Function1 onSnackbarData;
    public final Function0 onNavigateBack;
    public final Function0 onOpenSupport;
    public final Function1 onBookingClick;
    public final Function0 onNewBooking;
    public final Function0 onSettings;
    public final Function1 onCancel;
    public final Function1 onReschedule;
    public final Function1 onFilterChange;
    public final Function0 onTabChange;
    public final NavHostController navController;

    public MyBookingsNavigationContent(MyBookingsViewModel viewModel, MainViewModel mainViewModel, Function1 onSnackbarData, Function0 onNavigateBack, Function0 onOpenSupport, Function1 onBookingClick, Function0 onNewBooking, Function0 onSettings, Function1 onCancel, Function1 onReschedule, Function1 onFilterChange, Function0 onTabChange, NavHostController navController, int changed) {
        this.viewModel = viewModel;
        this.mainViewModel = mainViewModel;
        this.onSnackbarData = onSnackbarData;
        this.onNavigateBack = onNavigateBack;
        this.onOpenSupport = onOpenSupport;
        this.onBookingClick = onBookingClick;
        this.onNewBooking = onNewBooking;
        this.onSettings = onSettings;
        this.onCancel = onCancel;
        this.onReschedule = onReschedule;
        this.onFilterChange = onFilterChange;
        this.onTabChange = onTabChange;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // obj must be a Composer, or the cast throws ClassCastException before the call.
        MyBookingsNavigationKt.MyBookingsNavigation(this.viewModel, this.mainViewModel, this.onSnackbarData, this.onNavigateBack, this.onOpenSupport, this.onBookingClick, this.onNewBooking, this.onSettings, this.onCancel, this.onReschedule, this.onFilterChange, this.onTabChange, this.navController, (Composer) obj, RecomposeScopeImplKt.a(1));
        return Unit.INSTANCE;
    }
}
