package com.selviren.mobile.sdk.core.util

import androidx.annotation.RestrictTo

/**
 * The result is typed Result<Any>, and the message is wrapped in a plain Exception.
 */
@RestrictTo
fun failureOf(message: String) = Result.failure<Any>(Exception(message))
