/*
 * Builds a BookingDetailsViewModel for a ViewModel factory without reading the given
 * CreationExtras, so every instance gets the same fixed wiring.
 */
package se.soltador.app.screen.bookings.bookingdetails

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.manager.analytics.StubAnalyticsManager
import se.soltador.app.manager.booking.StubBookingFlowManager
import se.soltador.app.repository.booking.CheckoutRepository
import se.soltador.app.repository.mybookings.BookingsRepository
import se.soltador.app.retrofit.api.booking.StubCheckoutService
import se.soltador.app.retrofit.api.mybookings.StubBookingServiceV2

internal class BookingDetailsViewModelInitializer :
    (CreationExtras) -> BookingDetailsViewModel {

    override fun invoke(extras: CreationExtras): BookingDetailsViewModel {
        // Each repository wraps a newly made Stub service instance. The saved state is a
        // BookingDetailsModel built from fixed values, not from anything in the extras.
        return BookingDetailsViewModel(
            savedStateHandle = BookingDetailsModel(0, false),
            bookingsRepository = BookingsRepository(bookingService = StubBookingServiceV2()),
            bookingFlowManager = StubBookingFlowManager(0),
            checkoutRepository = CheckoutRepository(checkoutService = StubCheckoutService()),
            analyticsManager = StubAnalyticsManager()
        )
    }
}
