/*
 * Sends screen analytics through AnalyticsManager.logEventProperties, with a screen name fixed at
 * construction. Both screen-shown methods log one shared event name and put a screen_name property
 * before the caller's properties. trackScreenShown uses the constructor's name, and
 * trackScreenShownWith uses a name the caller gives.
 */
package se.soltador.app.screen.common.viewmodel.v2

import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.analytics.EventProperty

private const val EVENT_SCREEN_SHOWN = "screen_shown"

abstract class NewBaseAnalytics(val analyticsManager: AnalyticsManager, private val screenName: String) {
    fun trackEvent(eventName: String, eventPropertyList: List<EventProperty>) {
        analyticsManager.logEventProperties(eventName, buildList {
            addAll(eventPropertyList)
        })
    }

    fun trackScreenShownWith(screenName: String, eventPropertyList: List<EventProperty> = emptyList()) {
        analyticsManager.logEventProperties(EVENT_SCREEN_SHOWN, buildList {
            add(EventProperty("screen_name", screenName))
            addAll(eventPropertyList)
        })
    }

    fun trackScreenShown(eventPropertyList: List<EventProperty> = emptyList()) {
        analyticsManager.logEventProperties(EVENT_SCREEN_SHOWN, buildList {
            add(EventProperty("screen_name", screenName))
            addAll(eventPropertyList)
        })
    }

    @Deprecated("Deprecated")
    fun trackScreenView(name: String?, eventPropertyList: List<EventProperty>) {
        // A null name falls back to the constructor's screenName, so with screenName "home" the
        // event is logged as "screen_view_home".
        analyticsManager.logEventProperties("screen_view_${name ?: screenName}", eventPropertyList)
    }
}
