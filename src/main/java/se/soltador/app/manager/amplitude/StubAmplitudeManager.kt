/*
 * Implements AmplitudeManager with no effect: logging, user id and identify calls are dropped,
 * lookups return null, and the banner configuration flow keeps its default value for its whole
 * life.
 */
package se.soltador.app.manager.amplitude

import com.amplitude.api.Identify
import org.json.JSONObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import se.soltador.app.manager.analytics.AnalyticEntity

class StubAmplitudeManager: AmplitudeManager {

    /**
     * With this stub in place, AnalyticsManagerImpl.getSessionId also yields null.
     */
    override fun getDeviceId(): String? {
        return null
    }

    override fun logRevenue(revenue: Double, vararg analyticEntities: AnalyticEntity) {
    }

    override fun logEventWithProperties(event: String, totalEventProperties: JSONObject) {
    }

    override fun setUserId(userId: String?) {
    }

    // Empty in the stub, so every lookup yields null
    val featureFlags: Map<String, Boolean> = mapOf()

    /**
     * enabledValue is ignored, and any key gives null rather than false.
     */
    override fun isUserPropertySet(key: String, enabledValue: String): Boolean? {
        return featureFlags[key]
    }

    override fun identify(identify: Identify) {
    }

    /**
     * Exposed only as a read-only StateFlow and never reassigned, since fetchBannerConfigs below
     * does nothing.
     */
    private val _bannerConfigurations: StateFlow<AmplitudeBannerConfigurations> =
        MutableStateFlow(AmplitudeBannerConfigurations())

    override suspend fun fetchBannerConfigs(appVersion: String?) {
    }

    override fun getBannerConfigurations(): StateFlow<AmplitudeBannerConfigurations> {
        return _bannerConfigurations
    }
}
