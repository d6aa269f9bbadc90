package se.soltador.app.manager.analytics

import se.soltador.app.common.model.AppUser
import se.soltador.app.utils.NotificationChannelConfig

/**
 * No-op UserPropertiesManager: user, login, signup, consent, channel and version updates are
 * discarded, and clear, reset and flush do nothing.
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

    override fun setSignupProperty(value: Analytic.Value) {
    }

    override fun setLoginProperty(value: Analytic.Value) {
    }

    override fun setUser(user: AppUser) {
    }

    override fun setAppVersionCode(versionCode: Int) {
    }
}
