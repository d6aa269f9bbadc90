/*
 * Does the same wrapping as NetworkResultCall, but the callback receives the RawNetworkResult
 * itself, so a 401 stays distinguishable as LogoutError and is not folded into a ServerError.
 * Thrown failures and all HTTP responses are both delivered through onResponse inside a successful
 * Retrofit Response. Only enqueue is supported.
 */
package se.soltador.app.retrofit.network.v2.api

import com.datadog.android.log.Logger
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import se.soltador.app.retrofit.network.RawNetworkResult
import se.soltador.app.retrofit.network.toRawNetworkResult

internal class RawNetworkResultCall<T>(
    val delegate: Call<T>,
) : Call<RawNetworkResult<T>> {

    /**
     * Created on the first callback and shared by all callbacks of this instance.
     */
    private val lazyLogger = lazy { Logger.Builder().build() }

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun cancel() = delegate.cancel()

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()

    override fun execute(): Response<RawNetworkResult<T>> =
        throw UnsupportedOperationException("RawNetworkResultCall doesn't support execute")

    override fun enqueue(callback: Callback<RawNetworkResult<T>>) {
        delegate.enqueue(object : Callback<T> {
            // A thrown failure becomes a result value instead of reaching the caller's onFailure.
            override fun onFailure(call: Call<T>, t: Throwable) {
                callback.onResponse(
                    this@RawNetworkResultCall,
                    Response.success(t.toRawNetworkResult(lazyLogger.value))
                )
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                callback.onResponse(
                    this@RawNetworkResultCall,
                    Response.success(response.toRawNetworkResult(lazyLogger.value))
                )
            }
        })
    }

    /**
     * Clones the delegate and wraps it anew, so the copy builds its own logger.
     */
    override fun clone(): Call<RawNetworkResult<T>> {
        return RawNetworkResultCall(delegate.clone())
    }
}
