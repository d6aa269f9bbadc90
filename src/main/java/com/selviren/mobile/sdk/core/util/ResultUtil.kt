package com.selviren.mobile.sdk.core.util

import androidx.annotation.RestrictTo

/**
 * The result takes the type its caller expects, and the message is wrapped in a plain Exception.
 */
@RestrictTo
fun <T> failureOf(message: String): Result<T> = Result.failure(Exception(message))
