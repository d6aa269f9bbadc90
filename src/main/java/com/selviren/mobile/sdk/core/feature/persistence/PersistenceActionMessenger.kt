/*
 * Answers putData and getData action messages by writing or reading prefixed string entries in
 * shared preferences, then sends a matching response message back. handle logs the received
 * message, checks for a key, gets the persistence controller from actionHandler, tries the store
 * and logs called and result analytics events through that controller's logger. It then forwards
 * either a key/value map or an error map as putDataResponse or getDataResponse. Every path that
 * reaches the store step, including a missing controller, calls reportHandled before forwarding; a
 * missing key calls reportInvalid and returns early.
 */
package com.selviren.mobile.sdk.core.feature.persistence

import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.core.action.ActionMessage
import com.selviren.mobile.sdk.core.action.ActionMessenger
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.ActionMessagePayload
import com.selviren.mobile.sdk.core.analytics.model.payload.KeyValuePayload
import com.selviren.mobile.sdk.core.analytics.model.payload.ResultPayload
import com.selviren.mobile.sdk.core.feature.persistence.action.model.GetDataResponse
import com.selviren.mobile.sdk.core.feature.persistence.action.model.PutDataResponse
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.persistence.SharedPrefsKeyValueStore
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.failureOf

import se.soltador.app.prod.R

/**
 * Relies on actionHandler for the persistence controller, the missing-controller report and its
 * message text.
 */
internal class PersistenceActionMessenger(
    private val actionHandler: NativePersistenceActionHandler,
    delegate: AnalyticsLoggerDelegate?
) : ActionMessenger {

    /**
     * These are exactly the two actions matched by the when in handle, and isAllowed rejects any
     * other name.
     */
    private val supportedActions = listOf(
        "putData",
        "getData"
    )

    /**
     * The analytics delegate is read back through this wrapper and may be null, so every use goes
     * through a safe call and logging is skipped when it is absent.
     */
    private val controllerDelegate = WeakReferenceDelegate(delegate)
    val analyticsLoggerDelegate: AnalyticsLoggerDelegate? by controllerDelegate

    override fun sendEvent(builder: AnalyticsEvent.Builder) {
        analyticsLoggerDelegate?.logEvent(builder)
    }

    override fun isAllowed(action: String) = action in supportedActions

    override fun handle(message: ActionMessage, controller: NativeFunctionsController) {
        // Fetched once up front so both branches report and forward the same text when no
        // persistence controller is available.
        val controllerNullMessage = actionHandler.controllerNullMessage

        val messageParams = message.params
        val receivedEvent = createAnalyticsEvent(Analytics.Event.ACTION_MESSAGE_RECEIVED)
        receivedEvent.addPayload(ActionMessagePayload.fromMessage(message))
        // Logged before dispatch, so even an action matching neither branch is recorded. Such an
        // action gets no response, because the when has no else branch.
        analyticsLoggerDelegate?.logEvent(receivedEvent)
        when (message.action) {
            "putData" -> {
                val key = messageParams["key"]
                // A missing key short-circuits: the caller gets a putDataResponse holding only the
                // error message, and reportHandled is not called.
                if (key == null) {
                    val errorMessage = "Missing key field in message."
                    reportInvalid(errorMessage, message)
                    forwardMessage(
                        message,
                        "putDataResponse",
                        mapOf("message" to errorMessage),
                        controller
                    )
                    return
                }

                // Value may be absent. A null value removes the stored entry instead of writing
                // one, and the success result then carries null.
                val value = messageParams["value"]

                val result: Result<PutDataResponse> = actionHandler.persistenceController?.let { persistenceController ->
                    persistenceController.analyticsLoggerDelegate?.let { loggerDelegate ->
                        val calledEvent = createAnalyticsEvent(Analytics.Event.DATA_STORAGE_PUT_DATA_CALLED)
                        calledEvent.addPayload(KeyValuePayload(key, value))
                        loggerDelegate.logEvent(calledEvent)
                    }
                    val store = persistenceController.keyValueStore
                    val application = KlarnaMobileSDKCommon.application
                    // With no application there is no context for reading the prefix resource, so
                    // the put fails before touching preferences.
                    val putResult: Result<String?> = if (application == null) {
                        store.logError("Failed to put value. Error: context is null")
                        failureOf("Failed to put value. Error: context is null")
                    } else {
                        val preferences = SharedPrefsKeyValueStore.getSharedPreferences()
                        // Stored keys carry the SDK prefix; a null value removes the entry
                        val stored = preferences?.let { sharedPreferences ->
                            val prefix = application.getString(R.string.shared_prefs_sdk_prefix_klarna_inapp_sdk)
                            val editor = sharedPreferences.edit()
                            if (value != null) {
                                editor.putString(prefix + key, value)
                            } else {
                                editor.remove(prefix + key)
                            }
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so no write error can surface here.
                            editor.apply()
                        }
                        // let returns the Unit from apply, so stored is null only when
                        // getSharedPreferences returned null.
                        if (stored == null) {
                            store.logError("Failed to put value. Error: SharedPreferences is null")
                            failureOf("Failed to put value. Error: SharedPreferences is null")
                        } else {
                            Result.success(value)
                        }
                    }
                    // The result event reuses the requested key and value and adds whether
                    // putResult succeeded.
                    persistenceController.analyticsLoggerDelegate?.let { loggerDelegate ->
                        val resultEvent = createAnalyticsEvent(Analytics.Event.DATA_STORAGE_PUT_DATA_RESULT)
                        resultEvent.addPayload(KeyValuePayload(key, value))
                        resultEvent.addPayload(ResultPayload(putResult.isSuccess))
                        loggerDelegate.logEvent(resultEvent)
                    }
                    putResult.map { PutDataResponse(it) }
                } ?: run {
                    // With no persistence controller, this reports where it happened, skips both
                    // analytics events and fails with the shared message.
                    actionHandler.reportMissingController(
                        controllerNullMessage,
                        "handlePutData"
                    )
                    failureOf(controllerNullMessage)
                }

                // Reached on success and on every failure above, so a handled report always
                // precedes the response.
                reportHandled(message)

                val error = result.exceptionOrNull()
                // This shadows the incoming params. For example, key "a" with value "1" succeeding
                // gives {key=a, value=1}, while any failure gives only {message=...}.
                val messageParams: Map<String, String?> = error?.let {
                    mapOf("message" to error.message)
                } ?: run {
                    // exceptionOrNull was null, so the result is a success and getOrNull cannot be
                    // null. data echoes the written value, possibly null.
                    val data = result.getOrNull()!!.data
                    mapOf("key" to key, "value" to data)
                }

                forwardMessage(
                    message,
                    "putDataResponse",
                    messageParams,
                    controller
                )

                return
            }
            "getData" -> {
                val key = messageParams["key"]
                // As with putData, a missing key gets an error-only getDataResponse and skips
                // reportHandled.
                if (key == null) {
                    val errorMessage = "Missing key field in message."
                    reportInvalid(errorMessage, message)
                    forwardMessage(
                        message,
                        "getDataResponse",
                        mapOf("message" to errorMessage),
                        controller
                    )
                    return
                }

                val result: Result<GetDataResponse> = actionHandler.persistenceController?.let { persistenceController ->
                    persistenceController.analyticsLoggerDelegate?.let { loggerDelegate ->
                        val calledEvent = createAnalyticsEvent(Analytics.Event.DATA_STORAGE_GET_DATA_CALLED)
                        // No value is known at call time, so the called event records null.
                        calledEvent.addPayload(KeyValuePayload(key, null))
                        loggerDelegate.logEvent(calledEvent)
                    }
                    val store = persistenceController.keyValueStore
                    val application = KlarnaMobileSDKCommon.application
                    val getResult: Result<String?> = if (application == null) {
                        store.logError("Failed to get value. Error: context is null")
                        failureOf("Failed to get value. Error: context is null")
                    } else {
                        val preferences = SharedPrefsKeyValueStore.getSharedPreferences()
                        if (preferences != null) {
                            val prefix = application.getString(R.string.shared_prefs_sdk_prefix_klarna_inapp_sdk)
                            // Reads prefix + key with a null default, so an absent entry is a
                            // success with a null value, not a failure.
                            Result.success(preferences.getString(prefix + key, null))
                        } else {
                            store.logError("Failed to get value. Error: SharedPreferences is null")
                            failureOf("Failed to get value. Error: SharedPreferences is null")
                        }
                    }
                    persistenceController.analyticsLoggerDelegate?.let { loggerDelegate ->
                        val resultEvent = createAnalyticsEvent(Analytics.Event.DATA_STORAGE_GET_DATA_RESULT)
                        // Records the fetched value, or null when the read failed, alongside the
                        // success flag.
                        resultEvent.addPayload(KeyValuePayload(key, getResult.getOrNull()))
                        resultEvent.addPayload(ResultPayload(getResult.isSuccess))
                        loggerDelegate.logEvent(resultEvent)
                    }
                    getResult.map { GetDataResponse(it) }
                } ?: run {
                    actionHandler.reportMissingController(
                        controllerNullMessage,
                        "handleGetData"
                    )
                    failureOf(controllerNullMessage)
                }

                reportHandled(message)

                val error = result.exceptionOrNull()
                val messageParams: Map<String, String?> = error?.let {
                    mapOf("message" to error.message)
                } ?: run {
                    // For example, a stored entry "x" under key "a" yields {key=a, value=x}, and
                    // an absent entry yields {key=a, value=null}.
                    val data = result.getOrNull()!!.data
                    mapOf("key" to key, "value" to data)
                }

                forwardMessage(
                    message,
                    "getDataResponse",
                    messageParams,
                    controller
                )

                return
            }
        }
    }
}
