/*
 * Implements the repository without any network access. Every method returns the
 * NetworkResult.Error.NetworkError object and ignores its arguments, so no operation succeeds and
 * no session side effects run.
 */
package se.soltador.app.repository.adyen

import se.soltador.app.common.model.AddCardResponse
import se.soltador.app.common.model.FinalizeAdyenCardRequest
import se.soltador.app.retrofit.api.adyen.AddAdyenCardCall
import se.soltador.app.retrofit.api.adyen.AddAdyenCardWalletCall
import se.soltador.app.retrofit.network.NetworkResult

class StubAdyenRepository: AdyenRepository {
    /**
     * Several overrides narrow the return type to NetworkResult.Error.NetworkError, which Kotlin
     * allows as a covariant override. Callers that go through the interface still see
     * NetworkResult.
     */
    override suspend fun fetchCards(): NetworkResult.Error.NetworkError {
        return NetworkResult.Error.NetworkError
    }

    override suspend fun deleteCard(cardId: String): NetworkResult.Error.NetworkError {
        return NetworkResult.Error.NetworkError
    }

    override suspend fun addCard(request: AddAdyenCardCall.Request): NetworkResult.Error.NetworkError {
        return NetworkResult.Error.NetworkError
    }

    override suspend fun addCardWallet(request: AddAdyenCardWalletCall.Request): NetworkResult<AddCardResponse> {
        return NetworkResult.Error.NetworkError
    }

    override suspend fun finalizeAddCard(request: FinalizeAdyenCardRequest): NetworkResult<AddCardResponse> {
        return NetworkResult.Error.NetworkError
    }

    override suspend fun getAdyenPaymentMethodForAddCard(): NetworkResult.Error.NetworkError {
        return NetworkResult.Error.NetworkError
    }
}
