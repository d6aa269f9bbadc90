/*
 * Factory for viewModel(initializer = ...) that builds a GiftCardViewModel from the booking
 * checkout input and the gift card type given at construction, ignoring the CreationExtras.
 */
package se.soltador.app.screen.booking.v2

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.screen.booking.v2.common.model.BookingCheckoutInputData
import se.soltador.app.screen.booking.v2.giftcard.GiftCardType
import se.soltador.app.screen.booking.v2.giftcard.GiftCardViewModel

class GiftCardInitializer(
    private val bookingInput: BookingCheckoutInputData,
    private val giftCardType: GiftCardType,
) : (CreationExtras) -> GiftCardViewModel {
    override fun invoke(extras: CreationExtras): GiftCardViewModel = GiftCardViewModel(
        bookingInput = bookingInput,
        giftCardType = giftCardType,
    )
}
