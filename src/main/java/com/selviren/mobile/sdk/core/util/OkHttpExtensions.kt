/*
 * Turns an OkHttp call, which reports through callbacks, into a suspending function. The call is
 * enqueued, and its callback resumes the waiting coroutine with either the response or the I/O
 * error. Cancelling the coroutine cancels the call.
 */
package com.selviren.mobile.sdk.core.util

import androidx.annotation.RestrictTo

import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.internal.connection.RealCall

/**
 * Suspends coroutine until {@link okhttp3.Callback} raises either onFailure or onResponse.
 * @return OkHttp response.
 */
@RestrictTo
suspend fun RealCall.awaitResponse(): Response {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            this.cancel()
        }
        this.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Cancelling the call leads to onFailure, and a cancelled continuation counts as
                // completed, so this return stops a second resume.
                if (continuation.isCompleted) return
                continuation.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                if (continuation.isCompleted) return
                continuation.resume(response)
            }
        })
    }
}
