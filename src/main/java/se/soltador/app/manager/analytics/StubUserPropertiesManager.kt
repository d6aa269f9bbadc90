package se.soltador.app.manager.analytics

import se.soltador.app.common.model.AppUser
import se.soltador.app.utils.NotificationChannelConfig

/**
 * No-op UserPropertiesManager: user, notification permission, location permission, consent,
 * channel and favorites count updates are discarded, and clear, reset and flush do nothing.
 */
class StubUserPropertiesManager : UserPropertiesManager {
    override fun flushUserProperties() {
    }

    override fun setMarketingConsent(bMarketingConsent: Boolean) {
    }

    override fun resetUserProperties() {
    }

    override fun clearUser() {
    }

    override fun setNotificationChannel(channel: NotificationChannelConfig, value: Analytic.Value) {
    }

    override fun setLocationPermission(value: Analytic.Value) {
    }

    override fun setNotificationPermission(value: Analytic.Value) {
    }

    override fun setUser(user: AppUser) {
    }

    override fun setFavoritesCount(favoritesCount: Int) {
    }
}
