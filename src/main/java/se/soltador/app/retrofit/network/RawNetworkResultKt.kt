/*
 * Transforms the value of a RawNetworkResult success with a suspend function while passing each
 * error kind through unchanged.
 */
@file:JvmName("RawNetworkResultKt")

package se.soltador.app.retrofit.network

suspend inline fun <OldType, NewType> RawNetworkResult<OldType>.mapResult(function: suspend (OldType) -> NewType) : RawNetworkResult<NewType> {
    return when (this) {
        is RawNetworkResult.LogoutError -> {
            RawNetworkResult.LogoutError
        }
        is RawNetworkResult.NetworkError -> {
            RawNetworkResult.NetworkError
        }
        is RawNetworkResult.GenericError -> {
            RawNetworkResult.GenericError(code = code, response = response, hasParsingFailed = hasParsingFailed)
        }
        is RawNetworkResult.Success -> {
            // Unlike the NetworkResult version, exceptions from the function are not caught here
            // and propagate to the caller.
            RawNetworkResult.Success(function(value))
        }
    }
}
