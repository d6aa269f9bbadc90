/*
 * Retrofit interface for a gift card usage request. Validation and deletion both send the same
 * GiftCardActionRequest body keyed by the request id, and both return the response wrapped in
 * NetworkResult.
 */
package se.soltador.app.screen.booking.checkout.giftcard

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import se.soltador.app.retrofit.api.booking.GiftCardActionRequest
import se.soltador.app.retrofit.api.booking.GiftCardActionResponse
import se.soltador.app.retrofit.network.NetworkResult

interface GiftCardService {

    @POST("me/bookings/giftcards/requests/{usageRequestId}")
    suspend fun validateGiftCard(
        @Path("usageRequestId") uniqueId: String,
        @Body body: GiftCardActionRequest
    ): NetworkResult<GiftCardActionResponse>

    /**
     * Deletion uses PUT with the code as a path segment, which Retrofit URL-encodes.
     */
    @PUT("me/bookings/giftcards/requests/{usageRequestId}/code/{code}/deleted")
    suspend fun deleteGiftCard(
        @Path("usageRequestId") uniqueId: String,
        @Path("code") code: String,
        @Body body: GiftCardActionRequest
    ): NetworkResult<GiftCardActionResponse>
}
