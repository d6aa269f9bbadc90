/*
 * Passes each card operation to a Retrofit API service and adds session side effects when a call
 * succeeds. A successful delete triggers a profile refresh. The three add paths pass their result
 * through updateCofStatusIfSuccess, which stores a copy of the session user with hasActiveCof set
 * when the response is authorized. The payment-method call re-reads the API response through the
 * Adyen SDK serializer and keeps only the scheme entry.
 */
package se.soltador.app.repository.adyen

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import org.json.JSONObject
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AddCardResponse
import se.soltador.app.common.model.FinalizeAdyenCardRequest
import se.soltador.app.repository.userprofile.UserRefreshRepository
import se.soltador.app.retrofit.api.adyen.AddAdyenCardCall
import se.soltador.app.retrofit.api.adyen.AddAdyenCardWalletCall
import se.soltador.app.retrofit.api.adyen.AdyenApiService
import se.soltador.app.retrofit.api.adyen.AdyenCardsCall
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.mapResult
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository

class AdyenRepositoryImpl : AdyenRepository {

    /**
     * The service is built on first access rather than when the repository is constructed.
     */
    private val apiService: AdyenApiService by lazy { provideAdyenApiService() }

    /**
     * Both session repositories are taken from DependencyProvider when the repository is
     * constructed.
     */
    private val userSessionRepository: UserSessionRepository = DependencyProvider.provideUserSessionRepository()
    private val userRefreshRepository: UserRefreshRepository = DependencyProvider.provideUserRefreshRepository()

    override suspend fun fetchCards(): NetworkResult<AdyenCardsCall.Response> {
        return apiService.listCards()
    }

    override suspend fun deleteCard(cardId: String): NetworkResult<Unit> {
        return apiService.deleteCard(cardId).also {
            // The delete result is returned unchanged, and an Error skips the refresh.
            if (it is NetworkResult.Success) {
                // If card removed successfully, refresh user profile
                userRefreshRepository.refreshProfile()
            }
        }
    }

    override suspend fun addCard(request: AddAdyenCardCall.Request): NetworkResult<AddCardResponse> {
        return apiService.addCard(request)
            .updateCofStatusIfSuccess(userSessionRepository)
    }

    override suspend fun addCardWallet(request: AddAdyenCardWalletCall.Request): NetworkResult<AddCardResponse> {
        return apiService.addCardWallet(request)
            .updateCofStatusIfSuccess(userSessionRepository)
    }

    override suspend fun finalizeAddCard(request: FinalizeAdyenCardRequest): NetworkResult<AddCardResponse> {
        return apiService.finalizeCardDetails(request)
            .updateCofStatusIfSuccess(userSessionRepository)
    }

    override suspend fun getAdyenPaymentMethodForAddCard(): NetworkResult<PaymentMethod> {
        return apiService.listCardPaymentMethods()
            .mapResult { card ->
                val json = JSONObject(card.toString())
                val paymentMethodResponse = PaymentMethodsApiResponse.SERIALIZER.deserialize(json)
                val paymentMethods = paymentMethodResponse.paymentMethods.orEmpty()
                // A null list is treated as empty, so a missing list and an empty list both throw
                // here.
                if (paymentMethods.isEmpty()) {
                    throw IllegalArgumentException("No payment methods found in JSON payload")
                }

                // Only the first entry whose type is scheme is returned, and every other entry is
                // dropped.
                paymentMethods.find { it.type == "scheme" }
                    ?: throw IllegalArgumentException("No payment method with type 'scheme' found")
            }
    }
}
