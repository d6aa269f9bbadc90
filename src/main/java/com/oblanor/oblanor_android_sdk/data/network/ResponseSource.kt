/*
 * Wraps a call's outcome as either Success with data or Error holding the exception.
 */
package com.oblanor.oblanor_android_sdk.data.network

sealed class ResponseSource<T> {
    data class Success<T>(val data: T, val dataOptional: Any? = null) :
        ResponseSource<T>()

    data class Error<T>(
        val exception: Exception
    ) : ResponseSource<T>()
}
