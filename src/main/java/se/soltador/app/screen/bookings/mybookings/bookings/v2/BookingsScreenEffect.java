/*
 * Zero-argument action on the bookings view model whose behaviour is chosen by kind: kind 0 logs a
 * screen-shown analytics event and any other kind calls onResume on the view model.
 */
package se.soltador.app.screen.bookings.mybookings.bookings.v2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.soltador.app.manager.analytics.Analytic;
import se.soltador.app.screen.bookings.mybookings.BookingsAnalytics;
import se.soltador.app.screen.bookings.mybookings.bookings.BookingsViewModel;

public final class BookingsScreenEffect implements Function0 {
    public final BookingsViewModel viewModel;

    public BookingsScreenEffect(BookingsViewModel bookingsViewModel, final int kind) {
        this.kind = kind;
        this.viewModel = bookingsViewModel;
    }

     /**
      * Selector fixed at construction; only 0 has its own branch, so 1 or any other value runs
      * onResume.
      */
     public final int kind;

     @Override
     public final Object invoke() {
         switch (kind) {
             case 0:
                 BookingsAnalytics bookingsAnalytics = this.viewModel.analytics;
                 // The upcoming flag picks the screen name: true logs MY_BOOKINGS_UPCOMING, false
                 // logs MY_BOOKINGS_FINISHED.
                 boolean upcoming = bookingsAnalytics.upcoming;
                 bookingsAnalytics.analyticsManager.logScreen(Analytic.Event.SCREEN_SHOWN, upcoming ? Analytic.Screen.MY_BOOKINGS_UPCOMING : Analytic.Screen.MY_BOOKINGS_FINISHED);
                 return Unit.a;
             default:
                 this.viewModel.onResume();
                 return Unit.a;
         }
    }
}
