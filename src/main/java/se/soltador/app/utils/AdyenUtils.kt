/*
 * Builds the redirect info for Adyen 3-D Secure payments from the 3DS2 SDK version, a fixed return
 * URL, the app's user agent and an accept-anything header.
 */
package se.soltador.app.utils

import com.adyen.threeds2.ThreeDS2Service
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AdyenBrowserInfo
import se.soltador.app.common.model.AdyenRedirectInfo
import se.soltador.app.retrofit.network.RequestUserAgent

object AdyenUtils {

    fun createRedirectInfo(): AdyenRedirectInfo {
        val version = ThreeDS2Service.INSTANCE.sdkVersion
        // When the provider holds no agent, RequestUserAgent is used and stored there, so later
        // calls reuse the stored one.
        val agent = DependencyProvider.requestUserAgent ?: RequestUserAgent.also {
            DependencyProvider.requestUserAgent = it
        }
        val userAgent = agent.get()
        return AdyenRedirectInfo(
            browserRedirectReturnUrl = "adyencheckout://se.soltador.app.prod",
            threeDSSdkVersion = version,
            adyenBrowserInfo = AdyenBrowserInfo(
                userAgent = userAgent,
                acceptHeader = "*/*"
            )
        )
    }
}
