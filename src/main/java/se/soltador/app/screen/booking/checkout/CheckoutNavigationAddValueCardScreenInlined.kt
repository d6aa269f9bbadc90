/*
 * Creates the add-value-card view model for a booking checkout, with a new GiftCardRepository on
 * each call and the analytics manager from the dependency provider.
 */
package se.soltador.app.screen.booking.checkout

import se.soltador.app.DependencyProvider
import se.soltador.app.screen.booking.checkout.common.model.BookingCheckoutInputData
import se.soltador.app.screen.booking.checkout.giftcard.AddValueCardViewModel
import se.soltador.app.screen.booking.checkout.giftcard.GiftCardRepository

internal fun addValueCardViewModel(inputData: BookingCheckoutInputData) = AddValueCardViewModel(
    inputData,
    GiftCardRepository(),
    DependencyProvider.provideAnalyticsManager()
)
