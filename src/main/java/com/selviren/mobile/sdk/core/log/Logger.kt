/*
 * Filters SDK messages against one shared level and sends those that pass to Logcat. The log
 * helpers at the end only pick a level and pass their receiver as the source.
 */
package com.selviren.mobile.sdk.core.log

import android.util.Log
import com.selviren.mobile.sdk.api.KlarnaLoggingLevel

/** Who set the console logging level; a merchant's setting is not overridden by the SDK's own. */
enum class LogLevelSource { SDK, MERCHANT }

/**
 * The SDK's console log. Messages at or below [Settings.level] reach Logcat under the tag
 * "KlarnaMobileSDK", prefixed with the calling class's name.
 */
object Logger {
    class Settings(var level: KlarnaLoggingLevel = KlarnaLoggingLevel.Off, var source: LogLevelSource = LogLevelSource.SDK)

    val settings = Settings()

    /**
     * Once a merchant has set the level, calls from the SDK are ignored. For example, if the
     * merchant sets Verbose, a later SDK call with Off changes nothing, while a further merchant
     * call still applies.
     */
    fun setLoggingLevel(level: KlarnaLoggingLevel, source: LogLevelSource) {
        if (source == LogLevelSource.SDK && settings.source == LogLevelSource.MERCHANT) return
        settings.level = level
        settings.source = source
    }

    fun write(level: KlarnaLoggingLevel, message: String, source: Any?) {
        // Off drops everything; otherwise a message is dropped when its level's ordinal is above
        // the setting's.
        if (settings.level == KlarnaLoggingLevel.Off || level.ordinal > settings.level.ordinal) return
        // A null source gives the bare message.
        val text = source?.let { "${it.javaClass.simpleName}: $message" } ?: message
        // Error goes to Log.e and every other level goes to Log.d.
        if (level == KlarnaLoggingLevel.Error) Log.e(TAG, text) else Log.d(TAG, text)
    }

    private const val TAG = "KlarnaMobileSDK"
}

fun Any.logError(message: String, source: Any? = this) = Logger.write(KlarnaLoggingLevel.Error, message, source)

/**
 * The same as logError, but callable without a receiver.
 */
fun logError(source: Any?, message: String) = Logger.write(KlarnaLoggingLevel.Error, message, source)

fun Any.logWarning(message: String, source: Any? = this) = Logger.write(KlarnaLoggingLevel.Error, message, source)

fun Any.logWarn(message: String, source: Any? = this) = Logger.write(KlarnaLoggingLevel.Error, message, source)

fun Any.log(message: String, source: Any? = this) = Logger.write(KlarnaLoggingLevel.Verbose, message, source)

fun Any.logInfo(message: String, source: Any? = this) = Logger.write(KlarnaLoggingLevel.Verbose, message, source)

fun Any.logDebug(message: String, source: Any? = this) = Logger.write(KlarnaLoggingLevel.Verbose, message, source)

fun Any.logMessage(message: String, source: Any? = this) = Logger.write(KlarnaLoggingLevel.Verbose, message, source)

fun Any.logErrorMessage(message: String, source: Any? = this) = Logger.write(KlarnaLoggingLevel.Error, message, source)
