package se.soltador.app.retrofit.api.giftcardwellnesscard

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import se.soltador.app.retrofit.api.booking.UserGiftCard
import se.soltador.app.retrofit.network.NetworkResult

/**
 * Gift cards and wellness cards share these endpoints and the UserGiftCard result type.
 */
interface GiftCardWellnessCardService {

    /**
     * Get gift cards for the user
     *
     * @param employeeId Optional filter by employee
     * @param placeId Optional filter by place
     */
    @GET("me/giftcards")
    suspend fun getGiftCards(
        @Query("employeeId") employeeId: Int?,
        @Query("placeId") placeId: Int?,
    ): NetworkResult<List<UserGiftCard>>

    /**
     * Add a gift card or wellness card using card code and card type
     *
     * @param request Request containing card code and card type
     */
    @POST("me/giftcards")
    suspend fun addGiftCard(
        @Body request: AddGiftCardWellnessCardRequest,
    ): NetworkResult<UserGiftCard>

    /**
     * Add a gift card or wellness card using a token
     *
     * @param request Request containing the token
     */
    @POST("me/giftcards/token")
    suspend fun addGiftCardUsingToken(
        @Body request: AddGiftCardWellnessCardUsingTokenRequest,
    ): NetworkResult<UserGiftCard>

    /**
     * Delete Gift Card from the user
     */
    @DELETE("me/giftcards/{code}")
    suspend fun deleteGiftCard(
        @Path("code") code: String,
    ): NetworkResult<Unit>
}
