/*
 * Polls the backend until a Swish payment reaches a final status, and returns a single
 * NetworkResult to the caller.
 */
package se.soltador.app.screen.booking.v2.swish

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.network.ErrorResponse
import se.soltador.app.retrofit.network.NetworkResult

class SwishRepository {
    val api: SwishService = RetrofitCreator
        .getRetrofit()
        .create(SwishService::class.java)


    /**
     * Calling first() stops the flow at its first emission, so a success or failed status ends the
     * polling at once. If all 20 tries pass (at least 20 × 1250 ms = 25 s of delay), the fallback
     * error is returned.
     */
    suspend fun getSwishStatusForPayment(paymentId: String): NetworkResult<*> {
        return flow {
            // Poll the payment status up to 20 times before giving up
            repeat(20) {
                delay(1250L)
                val response = api.getSwishPayment(paymentId)
                // Any other status, or a non-Success result, emits nothing, so the loop simply
                // tries again.
                if (response is NetworkResult.Success && response.value.status == "success") {
                    emit(response)
                } else if (response is NetworkResult.Success && response.value.status == "failed") {
                    // The server's error reason is carried into the ErrorResponse, so callers can
                    // show it.
                    emit(NetworkResult.Error.ServerError(response = ErrorResponse(response.value.errorReason)))
                }
            }
            // Reached only when no try produced a final status.
            emit(NetworkResult.Error.ServerError())
        }.flowOn(Dispatchers.Default).first()
    }
}
