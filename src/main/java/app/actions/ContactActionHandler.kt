/*
 * Turns a tapped contact value into an action: the kind fixed at construction picks phone call,
 * email or web link, and each branch reports an analytics event before it acts on the value.
 */
package app.actions

import android.content.Context
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.screen.place.details.model.CompanyOutboundLink
import se.soltador.app.utils.CustomTabUtils
import se.soltador.app.utils.GeneralUtils

internal class ContactActionHandler(
    private val kind: Int,
    private val trackEvent: (Analytic.Event, Array<AnalyticEntity>) -> Unit,
    private val context: Context
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Any kind other than 0 or 1, negatives included, falls to the website branch, so the
        // value there is treated as a URL.
        when (kind) {
            0 -> {
                trackEvent(Analytic.Event.CALL_CLICKED, emptyArray())
                GeneralUtils.callPhoneNumber(context, value)
            }

            1 -> {
                trackEvent(Analytic.Event.EMAIL_CLICKED, emptyArray())
                GeneralUtils.sendEmail(context, value)
            }

            else -> {
                // The link is wrapped only to obtain its analytics entities; the plain value
                // string is what gets opened.
                val link = CompanyOutboundLink.CompanyWebsite(value)
                trackEvent(Analytic.Event.COMPANY_OUTBOUND_LINK_CLICKED, link.analyticEntities)
                CustomTabUtils.openUrlWithDefaultAnimation(context, value)
            }
        }
    }
}
