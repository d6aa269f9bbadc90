/*
 * Builds a CheckoutConfirmationViewModel entirely from MockData inputs and stub services. It
 * implements Function1<CreationExtras, CheckoutConfirmationViewModel>, so it can be passed
 * wherever a factory lambda of that shape is expected. Each invoke creates a new view model and
 * new repositories, and nothing is shared between calls.
 */
package se.soltador.app.screen.booking.checkout.checkoutconfirmation

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.common.mock.MockData
import se.soltador.app.manager.analytics.StubAnalyticsManager
import se.soltador.app.manager.analytics.StubUserPropertiesManager
import se.soltador.app.manager.booking.StubBookingFlowManager
import se.soltador.app.manager.preference.StubPreferenceManager
import se.soltador.app.repository.bundles.BundlesRepository
import se.soltador.app.repository.favorites.FavoritesRepository
import se.soltador.app.retrofit.api.bundles.StubBundlesService
import se.soltador.app.retrofit.api.favorites.StubFavoritesService

private class CheckoutConfirmationPreviewViewModelInitializer :
    Function1<CreationExtras, CheckoutConfirmationViewModel> {
    /**
     * The CreationExtras argument is never read, so the result is the same whatever extras the
     * caller supplies; the repositories are real classes built on stub services and stub managers.
     */
    override fun invoke(it: CreationExtras) =
        CheckoutConfirmationViewModel(
            bookingCheckoutInput = MockData.bookingCheckoutInput,
            checkoutConfirmationInput = MockData.checkoutConfirmationInput,
            favoritesRepository =
                FavoritesRepository(
                    favoritesService = StubFavoritesService(),
                    authManager = null,
                    userPropertiesManager = StubUserPropertiesManager(),
                ),
            preferenceManager = StubPreferenceManager(),
            analyticsManager = StubAnalyticsManager(),
            bundlesRepository = BundlesRepository(service = StubBundlesService()),
            bookingFlowManager = StubBookingFlowManager())
}
