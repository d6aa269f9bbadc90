/*
 * Defines a fixed set of notification channels. Each links a stable channel id to a display-name
 * resource, an analytics user property and a launcher-badge flag. Only Waitlist turns badges on.
 */
package se.soltador.app.utils

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.prod.R

sealed class NotificationChannelConfig(
    val id: String,
    val nameResId: Int,
    val userProperty: Analytic.UserProperty,
    val showBadge: Boolean = false,
) {
    /**
     * Android keys channels by this id, so changing it creates a separate channel.
     */
    data object Waitlist : NotificationChannelConfig(
        "waitlist",
        R.string.waitlist,
        Analytic.UserProperty.NOTIFICATION_PERMISSION_WAITLIST,
        showBadge = true
    )

    data object General : NotificationChannelConfig(
        "general",
        R.string.general_notifications,
        Analytic.UserProperty.NOTIFICATION_PERMISSION_GENERAL,
    )
}
