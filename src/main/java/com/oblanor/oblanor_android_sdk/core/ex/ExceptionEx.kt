package com.oblanor.oblanor_android_sdk.core.ex

/** The SDK's plain error for a form that cannot be read, carrying [message]. */
fun createGenericException(message: String): Exception = Exception(message)
