/*
 * Builds a GiftCardScreen over a GiftCardViewModel that gets mock checkout input and the VALUE
 * card type. Its repository wraps an inline GiftCardService stub. The back and card-added
 * callbacks do nothing.
 */
package se.soltador.app.screen.booking.v2.giftcard

import androidx.compose.runtime.Composable
import se.soltador.app.common.ui.composeui.ComposeMockData
import se.soltador.app.retrofit.api.booking.GiftCardActionRequest
import se.soltador.app.retrofit.api.booking.GiftCardActionResponse
import se.soltador.app.retrofit.network.NetworkResult

// Screen content on mock data, backed by a service that always answers with a network error
internal val giftCardScreenLambda: @Composable () -> Unit = {
    val viewModel =
        GiftCardViewModel(
            ComposeMockData.bookingCheckoutInput,
            GiftCardType.VALUE,
            GiftCardRepository(
                object : GiftCardService {
                    // This returns the error without reading the checkout id or request, so every
                    // code entered on the screen meets the same failure.
                    override suspend fun createGiftCardRequest(
                        bookingCheckoutId: String,
                        request: GiftCardActionRequest,
                    ): NetworkResult<GiftCardActionResponse> = NetworkResult.Error.NetworkError

                    // Removal fails in the same way, whatever code or request is passed.
                    override suspend fun removeGiftCardCode(
                        bookingCheckoutId: String,
                        giftCardCode: String,
                        request: GiftCardActionRequest,
                    ): NetworkResult<GiftCardActionResponse> = NetworkResult.Error.NetworkError
                },
            ),
        )

    GiftCardScreen(
        navigateBack = {},
        onGiftCardAdded = {},
        viewModel = viewModel,
    )
}
