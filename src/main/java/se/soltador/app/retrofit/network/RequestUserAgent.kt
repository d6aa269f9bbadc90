/*
 * Computes a user agent once, as okhttp/ plus the WebView default, falling back to the http.agent
 * property or a fixed string on failure.
 */
package se.soltador.app.retrofit.network

import android.webkit.WebSettings
import se.soltador.app.BokaApplication

object RequestUserAgent {
    fun get() = userAgent

    private val userAgent = try {
        WebSettings.getDefaultUserAgent(BokaApplication.instance)
            .let { defaultUserAgent ->
                "okhttp/$defaultUserAgent"
            }
    } catch (t: Throwable) {
        System.getProperty("http.agent") ?: "okhttp/unknown-user-agent"
    }
}
