package se.soltador.app.manager.amplitude

import android.app.Application
import android.content.Context
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import com.amplitude.api.Revenue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.toEventProperty
import timber.log.Timber

/**
 * AmplitudeManager on the Amplitude Android SDK. Events queue in the SDK and upload when there is
 * a network. User properties set through identify are also kept here, so isUserPropertySet can
 * answer for them.
 */
class AmplitudeManagerImpl private constructor(application: Application) : AmplitudeManager {

    private val client: AmplitudeClient = Amplitude.getInstance()
        .initialize(application, API_KEY)
        .enableForegroundTracking(application)

    private val userProperties = mutableMapOf<String, String>()

    private val bannerConfigurations = MutableStateFlow(AmplitudeBannerConfigurations())

    override fun logEventWithProperties(name: String, properties: JSONObject) {
        client.logEvent(name, properties)
    }

    override fun setUserId(userId: String?) {
        client.setUserId(userId)
    }

    /**
     * Null when the property was never set (or was unset) in this process.
     */
    override fun isUserPropertySet(propertyName: String, propertyValue: String): Boolean? {
        return synchronized(userProperties) { userProperties[propertyName] }?.let { it == propertyValue }
    }

    override fun identify(identify: Identify) {
        val operations = identify.userPropertiesOperations
        synchronized(userProperties) {
            operations.optJSONObject("\$set")?.let { set ->
                set.keys().forEach { key -> userProperties[key] = set.opt(key).toString() }
            }
            operations.optJSONObject("\$unset")?.let { unset ->
                unset.keys().forEach { key -> userProperties.remove(key) }
            }
        }
        client.identify(identify)
    }

    override fun logRevenue(revenueAmount: Double, vararg idempotentEntities: AnalyticEntity) {
        val eventProperties = JSONObject()
        idempotentEntities.forEach {
            val property = it.toEventProperty()
            eventProperties.put(property.property, property.value)
        }
        client.logRevenueV2(
            Revenue()
                .setPrice(revenueAmount)
                .setQuantity(1)
                .setEventProperties(eventProperties)
        )
    }

    override fun getDeviceId(): String? = client.deviceId

    /**
     * The banner flags come from Amplitude Experiment, which this build does not include, so the
     * configurations stay at their defaults (no banners).
     */
    override suspend fun fetchBannerConfigs(experimentKey: String?) {
        Timber.d("Banner configurations not fetched for $experimentKey: no experiment client")
    }

    override fun getBannerConfigurations(): StateFlow<AmplitudeBannerConfigurations> = bannerConfigurations

    companion object {
        private const val API_KEY = "YOUR_AMPLITUDE_API_KEY"

        @Volatile
        private var instance: AmplitudeManagerImpl? = null

        fun getInstance(context: Context): AmplitudeManagerImpl =
            instance ?: synchronized(this) {
                instance ?: AmplitudeManagerImpl(context.applicationContext as Application).also { instance = it }
            }
    }
}
