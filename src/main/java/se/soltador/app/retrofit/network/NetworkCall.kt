/*
 * Runs a suspending API call on the IO dispatcher and turns its outcome into a NetworkResult
 * instead of a thrown error. It retries failures until the retry count runs out or a 401 arrives.
 */
package se.soltador.app.retrofit.network

import com.datadog.android.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import se.soltador.app.DependencyProvider
import se.soltador.app.retrofit.network.v2.api.toNetworkResult

object NetworkCall {

    private val logger: Logger = DependencyProvider.provideLogger()

    /**
     * A null returned by function still counts as success. With retry = 2 and a function that
     * keeps throwing, function runs three times before the last error is converted.
     */
    suspend fun <T : Any> safeApiCall(
        scope: CoroutineScope,
        retry: Int = 0,
        function: suspend () -> T?
    ): NetworkResult<T?> =
        withContext(scope.coroutineContext + Dispatchers.IO) {
            try {
                NetworkResult.Success(function.invoke())
            } catch (cause: Throwable) {
                cause.toString()

                // Unauthorized responses and exhausted retries are reported as failures
                if (cause is HttpException && cause.code() == 401 || retry <= 0) {
                    // Since && binds before ||, a 401 HttpException ends retrying at once,
                    // whatever count remains.
                    cause.toRawNetworkResult(logger).toNetworkResult()
                } else {
                    safeApiCall(scope, retry - 1, function)
                }
            }
        }
}
