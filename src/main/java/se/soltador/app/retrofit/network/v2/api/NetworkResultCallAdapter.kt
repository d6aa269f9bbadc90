/*
 * Retrofit adapter that reports the given body type as its response type and wraps each call in a
 * NetworkResultCall.
 */
package se.soltador.app.retrofit.network.v2.api

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

internal class NetworkResultCallAdapter(
    private val responseType: Type,
) : CallAdapter<Type, Call<*>> {

    override fun responseType() = responseType

    override fun adapt(call: Call<Type>): Call<*> {
        return NetworkResultCall(call)
    }
}
