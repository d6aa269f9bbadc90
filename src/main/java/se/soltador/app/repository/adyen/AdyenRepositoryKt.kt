@file:JvmName("AdyenRepositoryKt")

package se.soltador.app.repository.adyen

import se.soltador.app.common.model.AddCardResponse
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.adyen.AdyenApiService
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository

fun provideAdyenApiService(): AdyenApiService =
    RetrofitCreator.instance.create(AdyenApiService::class.java)

// Marks the session user as having a card on file once a card is authorized
suspend fun NetworkResult<AddCardResponse>.updateCofStatusIfSuccess(
    repository: UserSessionRepository
): NetworkResult<AddCardResponse> {
    // Error passes through unchanged. Success returns the same instance either way, because the
    // card-on-file update is only a side effect.
    when (this) {
        is NetworkResult.Error -> return this
        is NetworkResult.Success -> {
            val isVerified = value is AddCardResponse.AuthorizedAddCardResponse
            if (isVerified) {
                // With no session user, nothing is updated. Otherwise a copy with hasActiveCof set
                // is stored without a session event.
                val sessionUser = repository.user.value?.copy(
                    hasActiveCof = true,
                )
                if (sessionUser != null) {
                    repository.updateUser(sessionUser, emitSessionEvent = false)
                }
            }
            return this
        }
    }
}
