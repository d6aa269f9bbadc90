/*
 * Picks a call adapter for service methods that return Call<RawNetworkResult<X>> or
 * Call<NetworkResult<X>>, and passes X on as the body type Retrofit should decode.
 */
package se.soltador.app.retrofit.network.v2.api

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.RawNetworkResult

internal class NetworkResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null lets Retrofit fall through to its other adapter factories.
        if (getRawType(returnType) != Call::class.java)
            return null

        // Example: for Call<NetworkResult<User>>, callType is NetworkResult<User> and the adapter
        // gets User. Both levels are cast to ParameterizedType, so each must carry its type
        // argument.
        val callType = getParameterUpperBound(0, returnType as ParameterizedType)
        return when (getRawType(callType)) {
            RawNetworkResult::class.java -> {
                RawNetworkResultCallAdapter(getParameterUpperBound(0, callType as ParameterizedType))
            }
            NetworkResult::class.java -> {
                NetworkResultCallAdapter(getParameterUpperBound(0, callType as ParameterizedType))
            }
            else -> null
        }
    }

    companion object
}
