/*
 * Classifies a Retrofit response into a RawNetworkResult. A 2xx code gives Success with the body,
 * 401 gives LogoutError, and any other code is parsed from the error body.
 */
@file:JvmName("RawNetworkResultCallKt")

package se.soltador.app.retrofit.network.v2.api

import com.datadog.android.log.Logger
import retrofit2.Response
import se.soltador.app.retrofit.network.RawNetworkResult
import se.soltador.app.retrofit.network.parseGenericError
import se.soltador.app.retrofit.network.toRawNetworkResult

internal fun <T> Response<T>.toRawNetworkResult(dataDog: Logger): RawNetworkResult<T> {
    return try {
        val okResponse = raw()
        when {
            okResponse.isSuccessful -> {
                RawNetworkResult.Success(body() as T)
            }
            // Checked before the generic branch, so a 401 never goes through error-body parsing.
            okResponse.code == 401 -> {
                RawNetworkResult.LogoutError
            }
            else -> {
                parseGenericError(
                    code = okResponse.code,
                    body = errorBody()
                )
            }
        }
    } catch (t: Throwable) {
        // Anything thrown while reading the response or parsing its error body is classified like
        // a thrown call failure, using the same logger.
        t.toRawNetworkResult(dataDog)
    }
}
