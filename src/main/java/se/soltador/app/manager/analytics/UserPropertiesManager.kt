/*
 * Contract for recording user-level analytics properties, such as the user, permissions,
 * notification channels, marketing consent and favorites count, and for clearing, resetting and
 * flushing them; StubUserPropertiesManager drops every call.
 */
package se.soltador.app.manager.analytics

import se.soltador.app.common.model.AppUser
import se.soltador.app.utils.NotificationChannelConfig

interface UserPropertiesManager {
    fun setFavoritesCount(favoritesCount: Int)
    fun setUser(user: AppUser)
    fun setNotificationPermission(value: Analytic.Value)
    fun setLocationPermission(value: Analytic.Value)
    fun setNotificationChannel(channel: NotificationChannelConfig, value: Analytic.Value)
    fun setMarketingConsent(bMarketingConsent: Boolean)
    fun clearUser()
    fun resetUserProperties()
    fun flushUserProperties()
}
