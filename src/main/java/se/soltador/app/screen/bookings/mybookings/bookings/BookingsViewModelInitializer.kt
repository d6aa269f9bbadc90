package se.soltador.app.screen.bookings.mybookings.bookings

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.common.general.string.StubStringProvider
import se.soltador.app.manager.amplitude.StubAmplitudeManager
import se.soltador.app.manager.analytics.StubAnalyticsManager
import se.soltador.app.manager.preference.StubPreferenceManager
import se.soltador.app.repository.mybookings.BookingsRepository
import se.soltador.app.retrofit.api.mybookings.StubBookingServiceV2

// Initializer for the real ViewModel with stubs and a fixed date formatter
val BookingsViewModelInitializer: CreationExtras.() -> BookingsViewModel = {
    BookingsViewModel(
        false,
        BookingsRepository(StubBookingServiceV2()),
        StubPreferenceManager(),
        StubAmplitudeManager(),
        { "2025-03-21" },
        StubStringProvider(),
        StubAnalyticsManager()
    )
}
