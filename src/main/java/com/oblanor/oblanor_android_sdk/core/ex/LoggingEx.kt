package com.oblanor.oblanor_android_sdk.core.ex

import android.util.Log
import com.oblanor.oblanor_android_sdk.core.log.LoggingBridge

/**
 * Writes the SDK's debug log line, only once the host has turned logging on
 * (Oblanor.initialise(..., loggingEnabled = true)).
 */
fun logging(tag: String, message: String) {
    if (LoggingBridge.isLoggingActivated.value) {
        Log.d(tag, message)
    }
}
