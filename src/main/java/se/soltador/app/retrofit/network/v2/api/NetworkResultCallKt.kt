/*
 * Narrows a RawNetworkResult to the NetworkResult handed to callers. Success and network errors
 * map one to one. A 401 logout error becomes a ServerError built with default arguments, while
 * generic errors keep their code, response and parsing flag.
 */
@file:JvmName("NetworkResultCallKt")

package se.soltador.app.retrofit.network.v2.api

import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.RawNetworkResult

internal fun <T> RawNetworkResult<T>.toNetworkResult(): NetworkResult<T> = when (this) {
    is RawNetworkResult.Success -> {
        NetworkResult.Success(value)
    }
    is RawNetworkResult.NetworkError -> {
        NetworkResult.Error.NetworkError
    }
    is RawNetworkResult.LogoutError -> {
        NetworkResult.Error.ServerError()
    }
    is RawNetworkResult.GenericError -> {
        NetworkResult.Error.ServerError(
            code = code,
            response = response,
            hasParsingFailed = hasParsingFailed,
        )
    }
}
