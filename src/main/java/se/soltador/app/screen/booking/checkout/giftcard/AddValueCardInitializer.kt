/*
 * Builds an AddValueCardViewModel with no real backend: it ignores the CreationExtras argument and
 * wires mock checkout input, stub analytics and a repository.
 */
package se.soltador.app.screen.booking.checkout.giftcard

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.common.mock.MockData
import se.soltador.app.manager.analytics.StubAnalyticsManager

class AddValueCardInitializer : (CreationExtras) -> AddValueCardViewModel {
    override fun invoke(initializer: CreationExtras): AddValueCardViewModel {
        val bookingCheckoutInput = MockData.bookingCheckoutInput
        val giftCardService = StubGiftCardService()
        // Passing the stub service replaces the repository's default Retrofit-created one.
        val giftCardRepository = GiftCardRepository(giftCardService)
        val analyticsManager = StubAnalyticsManager()
        return AddValueCardViewModel(
            checkoutData = bookingCheckoutInput,
            repository = giftCardRepository,
            analyticsManager = analyticsManager
        )
    }

}
