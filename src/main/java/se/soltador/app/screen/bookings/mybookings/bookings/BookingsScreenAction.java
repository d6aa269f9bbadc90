/*
 * A Function0 bound to a BookingsViewModel whose mode picks one of two actions. Mode 0 logs a
 * SCREEN_SHOWN event through the view model's analytics manager, and any other mode calls the view
 * model's onResume.
 */
package se.soltador.app.screen.bookings.mybookings.bookings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.soltador.app.manager.analytics.Analytic;
import se.soltador.app.screen.bookings.mybookings.BookingsAnalytics;

public final class BookingsScreenAction implements Function0 {

    public final BookingsViewModel viewModel;
    public final int mode;

    public BookingsScreenAction(BookingsViewModel bookingsViewModel, int i) {
        this.mode = i;
        this.viewModel = bookingsViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // This event goes through logEvent with the screen as its second argument, while
                // the book-again event in BookingsItemAction uses logScreenEvent.
                BookingsAnalytics analytics = this.viewModel.analytics;
                // The reported screen depends only on analytics.upcoming: true reports the upcoming
                // list and false reports the finished list.
                analytics.analyticsManager.logEvent(Analytic.Event.SCREEN_SHOWN,
                        analytics.upcoming ? Analytic.Screen.MY_BOOKINGS_UPCOMING : Analytic.Screen.MY_BOOKINGS_FINISHED);
                return Unit.INSTANCE;
            default:
                this.viewModel.onResume();
                return Unit.INSTANCE;
        }
    }
}
