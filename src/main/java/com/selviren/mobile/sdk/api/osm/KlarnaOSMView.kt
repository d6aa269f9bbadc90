/*
 * Keeps the settings a host gives one by one and, on render, checks them in a fixed order, fetches
 * the placement text and swaps the view's child for that text. The settings live in clientParams
 * and in the properties with private setters, and render reads them at call time, so every setter
 * must run before render. The placement fetch runs on the thread that called render, while results
 * reach the callback only through posts to the main handler. Even an error for a missing setting
 * therefore arrives after render has returned.
 */
package com.selviren.mobile.sdk.api.osm

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaLoggingLevel
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaTheme
import com.selviren.mobile.sdk.core.osm.OSMClientParams
import com.selviren.mobile.sdk.core.osm.io.OSMPlacementServer
import java.util.UUID

/**
 * On-site messaging: a placement (a short promotional text) fetched for the host's client id and
 * placement key. [render] fetches and shows it, then reports null, or the error, to its callback.
 */
open class KlarnaOSMView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Mutable, since the setters write into it; client id and placement key stay null until set,
     * and render refuses null or blank values, while the locale starts as "en-US".
     */
    private val clientParams = OSMClientParams(clientId = null, placementKey = null, locale = "en-US", purchaseAmount = null)
    /**
     * Made once per view, so every error from any render of this view carries the same id.
     */
    private val sessionId = UUID.randomUUID().toString()
    private val mainHandler = Handler(Looper.getMainLooper())

    var loggingLevel: KlarnaLoggingLevel = KlarnaLoggingLevel.Off
        private set
    var region: KlarnaRegion? = null
        private set
    var theme: KlarnaTheme = KlarnaTheme.default
        private set
    var environment: KlarnaEnvironment? = null
        private set
    var hostActivity: Activity? = null
        private set

    fun setLoggingLevel(level: KlarnaLoggingLevel) { loggingLevel = level }
    fun setClientId(clientId: String?) { clientParams.clientId = clientId }
    fun setPlacementKey(placementKey: String?) { clientParams.placementKey = placementKey }
    fun setLocale(locale: String) { clientParams.locale = locale }
    fun setRegion(region: KlarnaRegion?) { this.region = region }
    fun setTheme(theme: KlarnaTheme) { this.theme = theme }
    fun setEnvironment(environment: KlarnaEnvironment?) { this.environment = environment }
    fun setHostActivity(activity: Activity?) { hostActivity = activity }

    /**
     * Checks the settings, fetches the placement and shows its text; [callback] gets null on
     * success, else the error, on the main thread.
     */
    fun render(callback: (KlarnaOSMError?) -> Unit) {
        // The first failing check wins: with neither client id nor region set, only
        // KlarnaOSMErrorMissingClientId is reported.
        val missing = when {
            clientParams.clientId.isNullOrBlank() -> "KlarnaOSMErrorMissingClientId" to "Client id is not set."
            clientParams.placementKey.isNullOrBlank() -> "KlarnaOSMErrorMissingPlacementKey" to "Placement key is not set."
            region == null -> "KlarnaOSMErrorMissingRegion" to "Region is not set."
            hostActivity == null -> "KlarnaOSMErrorMissingHost" to "Host activity is not set."
            else -> null
        }
        // Such errors are non-fatal, and the return skips the fetch entirely.
        if (missing != null) {
            val error = KlarnaOSMError(missing.first, missing.second, false, sessionId)
            mainHandler.post { callback(error) }
            return
        }
        // Region is non-null past the checks; environment, which render does not require, falls
        // back to KlarnaEnvironment.default when unset.
        val placement = OSMPlacementServer.fetchPlacement(
            clientParams,
            region ?: KlarnaRegion.default,
            environment ?: KlarnaEnvironment.default
        )
        // View changes happen inside the post because views may only be touched on the main
        // thread; a null placement leaves whatever was shown before.
        mainHandler.post {
            if (placement == null) {
                callback(KlarnaOSMError("KlarnaOSMErrorNoContent", "No placement for '${clientParams.placementKey}'.", false, sessionId))
            } else {
                // Clearing first makes a second render replace the text rather than stack a second
                // TextView.
                removeAllViews()
                addView(TextView(context).apply { text = placement })
                callback(null)
            }
        }
    }
}
