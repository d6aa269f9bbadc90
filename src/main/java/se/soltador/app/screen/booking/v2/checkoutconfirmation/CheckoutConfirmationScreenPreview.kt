/*
 * Renders the confirmation screen in the IDE preview with no-op callbacks. The view model is built
 * from mock checkout and confirmation input plus stub analytics, preference and favorites
 * dependencies.
 */
package se.soltador.app.screen.booking.v2.checkoutconfirmation

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import se.soltador.app.common.ui.composeui.ComposeMockData
import se.soltador.app.manager.analytics.StubAnalyticsManager
import se.soltador.app.manager.analytics.StubUserPropertiesManager
import se.soltador.app.manager.preference.StubPreferenceManager
import se.soltador.app.repository.favorites.FavoritesRepository
import se.soltador.app.retrofit.api.favorites.StubFavoritesService

@Preview
@Composable
private fun CheckoutConfirmationScreenPreview() {
    // The two empty lambdas fill view model constructor parameters with no behaviour. The
    // favorites repository gets null for its second argument.
    CheckoutConfirmationScreen(
        navigateBack = {},
        navigateToBookingDetails = {},
        navigateToPunchCards = {},
        navigateToCheckoutForBundle = {},
        bookAgain = {},
        showSnackbar = {},
        showShareDialog = {},
        model = CheckoutConfirmationViewModel(
            ComposeMockData.bookingCheckoutInput,
            ComposeMockData.checkoutConfirmationInput,
            {},
            {},
            FavoritesRepository(StubFavoritesService(), null, StubUserPropertiesManager()),
            StubPreferenceManager(),
            StubAnalyticsManager()
        )
    )
}
