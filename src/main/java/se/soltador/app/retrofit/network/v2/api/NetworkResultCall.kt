/*
 * Wraps a Retrofit Call so that its asynchronous result always reaches the caller as a successful
 * Response holding a NetworkResult. Each delegate outcome, whether a thrown failure or any HTTP
 * response, is first turned into a RawNetworkResult using a lazily built logger. It is then
 * narrowed to a NetworkResult, so the caller's onFailure is never invoked. State queries,
 * cancellation and timeouts go straight to the delegate.
 */
package se.soltador.app.retrofit.network.v2.api

import com.datadog.android.log.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import okhttp3.Request
import okio.Timeout
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.toRawNetworkResult

internal class NetworkResultCall<T>(
    val delegate: Call<T>,
) : Call<NetworkResult<T>> {

    /**
     * Built on the first callback and reused by later callbacks of this wrapper.
     */
    private val lazyLogger = lazy { Logger.Builder().build() }

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun cancel() = delegate.cancel()

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()

    /**
     * Only enqueue is supported, so synchronous callers fail at once.
     */
    override fun execute(): Response<NetworkResult<T>> =
        throw UnsupportedOperationException("NetworkResultCall doesn't support execute")

    override fun enqueue(callback: Callback<NetworkResult<T>>) {
        delegate.enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, t: Throwable) {
                // The wrapper, not the delegate, is passed as the call, so the caller sees the
                // call it enqueued.
                callback.onResponse(
                    this@NetworkResultCall,
                    Response.success(
                        t.toRawNetworkResult(lazyLogger.value)
                            .toNetworkResult()
                    )
                )
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                callback.onResponse(
                    this@NetworkResultCall,
                    Response.success(
                        response.toRawNetworkResult(lazyLogger.value)
                            .toNetworkResult()
                    )
                )
            }
        })
    }

    override fun clone(): Call<NetworkResult<T>> {
        return NetworkResultCall(delegate.clone())
    }
}
