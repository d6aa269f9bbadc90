/*
 * Keeps one process-wide logging switch that starts false; activateLogging sets it to true and
 * returns the flow, while readers observe it read-only through isLoggingActivated.
 */
package com.oblanor.oblanor_android_sdk.core.log

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object LoggingBridge {
    private val loggingActivated = MutableStateFlow(false)
    val isLoggingActivated: StateFlow<Boolean> = loggingActivated.asStateFlow()

    fun activateLogging(): MutableStateFlow<Boolean> = loggingActivated.apply { value = true }
}
