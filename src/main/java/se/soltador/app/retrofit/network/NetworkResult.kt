/*
 * Represents a call outcome: a Success carrying a value, or an Error that is either a server
 * failure or a network failure.
 */
package se.soltador.app.retrofit.network

sealed interface NetworkResult<out T> {
    data class Success<out T>(val value: T): NetworkResult<T>
    sealed interface Error: NetworkResult<Nothing> {
        data class ServerError(val code: Int? = null, val response: ErrorResponse? = null, val hasParsingFailed: Boolean = false): Error
        data object NetworkError: Error
    }
}
