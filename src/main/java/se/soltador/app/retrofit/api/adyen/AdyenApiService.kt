/*
 * Declares Retrofit endpoints for Adyen cards under me/adyen: listing cards and payment methods,
 * adding a card directly or from a wallet token, finalizing card details and deleting a card. Each
 * is a suspend call that returns a NetworkResult.
 */
package se.soltador.app.retrofit.api.adyen

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import se.soltador.app.common.model.AddCardResponse
import se.soltador.app.common.model.FinalizeAdyenCardRequest
import se.soltador.app.retrofit.network.NetworkResult

interface AdyenApiService {
    @DELETE(value = "me/adyen/cards/{cardId}")
    suspend fun deleteCard(@Path("cardId") adyenCardId: String)
        : NetworkResult<Unit>

    /**
     * The body is typed as Any, so callers must inspect or cast it themselves.
     */
    @GET(value = "me/adyen/card-payment-methods")
    suspend fun listCardPaymentMethods(
    ): NetworkResult<Any>

    @GET(value = "me/adyen/cards")
    suspend fun listCards()
        : NetworkResult<AdyenCardsCall.Response>

    /**
     * Both add calls and finalizeCardDetails return NetworkResult<out AddCardResponse>, so the
     * result may carry any subtype of AddCardResponse.
     */
    @POST(value = "me/adyen/cards")
    suspend fun addCard(@Body body: AddAdyenCardCall.Request)
        : NetworkResult<out AddCardResponse>

    @POST(value = "me/adyen/cards/wallet")
    suspend fun addCardWallet(@Body body: AddAdyenCardWalletCall.Request)
        : NetworkResult<out AddCardResponse>

    @PUT(value = "me/adyen/cards/details")
    suspend fun finalizeCardDetails(@Body body: FinalizeAdyenCardRequest): NetworkResult<out AddCardResponse>
}
