/*
 * A GiftCardService that never reaches a server: both calls return
 * NetworkResult.Error.NetworkError at once and ignore every argument.
 */
package se.soltador.app.screen.booking.checkout.giftcard

import se.soltador.app.retrofit.api.booking.GiftCardActionRequest
import se.soltador.app.retrofit.api.booking.GiftCardActionResponse
import se.soltador.app.retrofit.network.NetworkResult

class StubGiftCardService : GiftCardService {
    /**
     * Deleting always fails, so callers only see the network-error path.
     */
    override suspend fun deleteGiftCard(
        shopId: String,
        code: String,
        request: GiftCardActionRequest,
    ): NetworkResult<GiftCardActionResponse> = NetworkResult.Error.NetworkError

    /**
     * Validation fails the same way.
     */
    override suspend fun validateGiftCard(
        shopId: String,
        request: GiftCardActionRequest,
    ): NetworkResult<GiftCardActionResponse> = NetworkResult.Error.NetworkError
}
