/*
 * Declares the Retrofit endpoints for a gift card usage request: POST creates the request, and PUT
 * on the code's deleted path removes one code. Both are suspend calls returning NetworkResult with
 * a GiftCardActionResponse, and both send a GiftCardActionRequest body.
 */
package se.soltador.app.screen.booking.v2.giftcard

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import se.soltador.app.retrofit.api.booking.GiftCardActionRequest
import se.soltador.app.retrofit.api.booking.GiftCardActionResponse
import se.soltador.app.retrofit.network.NetworkResult

interface GiftCardService {
    /**
     * The card code goes into the URL path itself, next to the request id.
     */
    @PUT("me/bookings/giftcards/requests/{usageRequestId}/code/{code}/deleted")
    suspend fun removeGiftCardCode(
        @Path("usageRequestId") uniqueId: String,
        @Path("code") code: String,
        @Body body: GiftCardActionRequest
    ): NetworkResult<GiftCardActionResponse>

    @POST("me/bookings/giftcards/requests/{usageRequestId}")
    suspend fun createGiftCardRequest(
        @Path("usageRequestId") uniqueId: String,
        @Body body: GiftCardActionRequest
    ): NetworkResult<GiftCardActionResponse>
}
