/*
 * Call outcome as produced by the parsing helpers: a success, a generic error with code and body,
 * a network failure, or a 401 logout signal.
 */
package se.soltador.app.retrofit.network

sealed class RawNetworkResult<out T> {
    data class Success<T>(val value: T): RawNetworkResult<T>()
    data class GenericError(val code: Int? = null, val response: ErrorResponse? = null, val hasParsingFailed: Boolean = false): RawNetworkResult<Nothing>()
    data object NetworkError: RawNetworkResult<Nothing>()
    data object LogoutError: RawNetworkResult<Nothing>()
}
