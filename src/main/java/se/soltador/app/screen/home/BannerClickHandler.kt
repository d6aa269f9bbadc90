/*
 * Handles a banner click for the main view model: it logs the banner's call-to-action analytics
 * event, if there is one, and opens its URL, if there is one.
 */
package se.soltador.app.screen.home

import android.net.Uri
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.manager.amplitude.typeName
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.screen.main.MainViewModel

internal class BannerClickHandler(
    private val receiver: MainViewModel
) : (BannerData) -> Unit {

    override fun invoke(bannerData: BannerData) {
        receiver.run {
            // The event is logged under Screen.UNAVAILABLE rather than HOME, together with the
            // banner type; a null cta skips both this step and the URL.
            bannerData.cta?.analyticsEvent?.let { event ->
                analytics.analyticsManager.logCustomScreenEvent(
                    event,
                    Analytic.Screen.UNAVAILABLE,
                    AnalyticEntity(Analytic.Property.BANNER_TYPE, bannerData.typeName())
                )
            }

            bannerData.cta?.url?.let { openUrl(Uri.parse(it)) }
        }
    }
}
