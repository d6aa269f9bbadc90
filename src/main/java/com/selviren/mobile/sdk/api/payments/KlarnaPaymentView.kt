/*
 * Keeps the state of one payment session: sessionId, set only by a successful initialize, and
 * isLoaded, set by load and cleared by each new initialize. Each public step checks that state,
 * calls PaymentsSessionServer synchronously and reports through dispatch, which posts one runnable
 * that walks the registered callbacks. Failures never throw; sendError builds a fatal
 * KlarnaPaymentsSDKError that names the failed action and sends it the same way.
 */
package com.selviren.mobile.sdk.api.payments

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Base64
import android.widget.FrameLayout
import com.selviren.mobile.sdk.api.KlarnaLoggingLevel
import com.selviren.mobile.sdk.bridge.PaymentViewAbstraction
import com.selviren.mobile.sdk.core.payments.PaymentsActions
import com.selviren.mobile.sdk.core.payments.io.ClientTokenPayloadDto
import com.selviren.mobile.sdk.core.payments.io.PaymentsSessionServer
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json

/**
 * The payment form of one payment method [category]. The host registers callbacks, then calls
 * [initialize] with the client token its backend got, [load], [authorize] and, when the answer asks
 * for it, [finalize]. Every call is answered through the callbacks on the main thread.
 */
open class KlarnaPaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), PaymentViewAbstraction {

    /**
     * Read when initialize runs, so it must be set, and not blank, before that call.
     */
    override var category: String? = null

    var loggingLevel: KlarnaLoggingLevel = KlarnaLoggingLevel.Off

    var returnUrl: String? = null
        private set

    /**
     * A copy-on-write list lets a callback register or unregister during dispatch; the running
     * loop keeps iterating its snapshot.
     */
    internal val callbacks = CopyOnWriteArrayList<KlarnaPaymentViewCallback>()

    private var sessionId: String? = null

    /**
     * True once an initialize has succeeded; nothing here clears it.
     */
    override val isAvailable: Boolean get() = sessionId != null

    final override var isLoaded: Boolean = false
        private set

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Duplicates are skipped, so each callback hears each event once.
     */
    fun registerPaymentViewCallback(callback: KlarnaPaymentViewCallback) {
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    fun unregisterPaymentViewCallback(callback: KlarnaPaymentViewCallback) {
        callbacks.remove(callback)
    }

    /**
     * Opens the session named in [clientToken] (a JWT whose payload holds the session id) for
     * [category]; [returnUrl] is where the provider sends the user back after an app switch.
     */
    fun initialize(clientToken: String, returnUrl: String?) {
        val currentCategory = category
        if (currentCategory.isNullOrBlank()) {
            return sendError("InvalidCategoryError", "The payment method category is not set.", PaymentsActions.Initialize)
        }
        if (returnUrl != null && Uri.parse(returnUrl).scheme.isNullOrEmpty()) {
            return sendError("InvalidReturnUrlError", "The return URL '$returnUrl' has no scheme.", PaymentsActions.Initialize)
        }
        val payload = decodeClientToken(clientToken)
        val tokenSessionId = payload?.sessionId
        if (tokenSessionId.isNullOrBlank()) {
            return sendError("InvalidClientTokenError", "The client token could not be read.", PaymentsActions.Initialize)
        }
        // State changes only after the server opened the session, so a failed initialize leaves
        // the previous session in place.
        if (!PaymentsSessionServer.openSession(tokenSessionId, currentCategory)) {
            return sendError("SessionNotOpenedError", "The payment session could not be opened.", PaymentsActions.Initialize)
        }
        this.returnUrl = returnUrl
        sessionId = tokenSessionId
        // Reset so that authorize after a re-initialize needs a fresh load.
        isLoaded = false
        dispatch { it.onInitialized(this) }
    }

    fun load(sessionData: String?) {
        val session = sessionId
            ?: return sendError("ViewNotInitializedError", "The view is not initialized.", PaymentsActions.Load)
        if (!PaymentsSessionServer.load(session, sessionData)) {
            return sendError("LoadFailedError", "The payment form could not be loaded.", PaymentsActions.Load)
        }
        isLoaded = true
        dispatch { it.onLoaded(this) }
    }

    fun authorize(autoFinalize: Boolean, sessionData: String?) {
        val session = sessionId
            ?: return sendError("ViewNotInitializedError", "The view is not initialized.", PaymentsActions.Authorize)
        if (!isLoaded) {
            return sendError("ViewNotLoadedError", "The view is not loaded.", PaymentsActions.Authorize)
        }
        // A refused authorization (approved false) still goes to onAuthorized, not
        // onErrorOccurred.
        val answer = PaymentsSessionServer.authorize(session, autoFinalize, sessionData)
        dispatch { it.onAuthorized(this, answer.approved, answer.authToken, answer.finalizeRequired) }
    }

    fun finalize(sessionData: String?) {
        val session = sessionId
            ?: return sendError("ViewNotInitializedError", "The view is not initialized.", PaymentsActions.Finalize)
        val answer = PaymentsSessionServer.finalize(session, sessionData)
        dispatch { it.onFinalized(this, answer.approved, answer.authToken) }
    }

    private fun decodeClientToken(clientToken: String): ClientTokenPayloadDto? {
        // Header, payload and signature are separated by dots; "a.b" gives two parts and so null.
        val parts = clientToken.trim().split('.')
        if (parts.size != 3) return null
        return try {
            // The payload is URL-safe Base64 without padding; a bad encoding or bad JSON lands in
            // the catch and becomes null, which initialize reports as InvalidClientTokenError.
            val json = String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
            tokenJson.decodeFromString(ClientTokenPayloadDto.serializer(), json)
        } catch (e: Exception) {
            null
        }
    }

    private fun sendError(name: String, message: String, action: PaymentsActions) {
        // Every error from this view is fatal; sessionId is null before the first successful
        // initialize.
        val error = KlarnaPaymentsSDKError(name, message, true, action.name, null, sessionId)
        dispatch { it.onErrorOccurred(this, error) }
    }

    /**
     * One post per event keeps events in the order of the calls.
     */
    private fun dispatch(call: (KlarnaPaymentViewCallback) -> Unit) {
        mainHandler.post { callbacks.forEach(call) }
    }

    private companion object {
        /**
         * Unknown claims in the token are ignored instead of failing the decode.
         */
        @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
        val tokenJson = Json { ignoreUnknownKeys = true; explicitNulls = false }
    }
}
