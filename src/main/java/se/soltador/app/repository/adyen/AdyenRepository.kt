/*
 * Declares the suspending card operations against the payment backend, each returning a
 * NetworkResult that callers check for Success or Error. AdyenRepositoryImpl makes the real API
 * calls, and StubAdyenRepository always returns a network error.
 */
package se.soltador.app.repository.adyen

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import se.soltador.app.common.model.AddCardResponse
import se.soltador.app.common.model.FinalizeAdyenCardRequest
import se.soltador.app.retrofit.api.adyen.AddAdyenCardCall
import se.soltador.app.retrofit.api.adyen.AddAdyenCardWalletCall
import se.soltador.app.retrofit.api.adyen.AdyenCardsCall
import se.soltador.app.retrofit.network.NetworkResult

interface AdyenRepository {
    suspend fun fetchCards(): NetworkResult<AdyenCardsCall.Response>

    suspend fun deleteCard(cardId: String): NetworkResult<Unit>

    suspend fun addCard(request: AddAdyenCardCall.Request): NetworkResult<AddCardResponse>

    suspend fun addCardWallet(request: AddAdyenCardWalletCall.Request): NetworkResult<AddCardResponse>

    suspend fun finalizeAddCard(request: FinalizeAdyenCardRequest): NetworkResult<AddCardResponse>

    /**
     * Returns the one payment method the add-card flow uses, not the whole list.
     */
    suspend fun getAdyenPaymentMethodForAddCard(): NetworkResult<PaymentMethod>
}
