package se.soltador.app.manager.amplitude

import com.amplitude.api.Identify
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject
import se.soltador.app.manager.analytics.AnalyticEntity

interface AmplitudeManager {

    // Logging
    fun logEventWithProperties(name: String, properties: JSONObject)

    // Identify
    fun setUserId(userId: String?)

    fun isUserPropertySet(propertyName: String, propertyValue: String): Boolean?

    fun identify(identify: Identify)

    // Revenue
    fun logRevenue(
        revenueAmount: Double,
        vararg idempotentEntities: AnalyticEntity
    )

    fun getDeviceId(): String?

    // Banners
    suspend fun fetchBannerConfigs(experimentKey: String?)

    /**
     * Being a StateFlow, it always holds a current value, so new collectors receive the latest
     * configurations immediately.
     */
    fun getBannerConfigurations(): StateFlow<AmplitudeBannerConfigurations>

    /**
     * The experiment flags. Nothing fetches them here (there is no experiment client), so every flag
     * keeps its default.
     */
    fun getConfig(): AmplitudeExperimentFlags = AmplitudeExperimentFlags()
}
