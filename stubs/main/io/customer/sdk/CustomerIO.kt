// Stand-in for the Customer.io Android SDK (io.customer.android), which no Maven registry here serves.
// It keeps what the app hands it (identity, events, metrics, device token) in memory and sends nothing.
package io.customer.sdk

import android.app.Application
import io.customer.sdk.data.model.Region
import io.customer.sdk.data.request.MetricEvent
import io.customer.sdk.module.CustomerIOModule
import io.customer.sdk.util.CioLogLevel

class CustomerIO private constructor(
    val siteId: String,
    val region: Region,
    val application: Application,
    val logLevel: CioLogLevel,
    val autoTrackScreenViews: Boolean,
    val modules: Map<String, CustomerIOModule<*>>,
) {
    /** The profile the app identified, null when none is identified. */
    var identifier: String? = null
        private set
    var profileAttributes: Map<String, Any> = emptyMap()
        private set
    var deviceToken: String? = null
        private set

    /** Events tracked with their attributes, oldest first. */
    val trackedEvents: MutableList<Pair<String, Map<String, Any>>> = mutableListOf()

    /** Push metrics as (delivery id, event, device token). */
    val trackedMetrics: MutableList<Triple<String, MetricEvent, String>> = mutableListOf()

    fun identify(identifier: String, attributes: Map<String, Any> = emptyMap()) {
        require(identifier.isNotBlank()) { "identifier is blank" }
        this.identifier = identifier
        profileAttributes = attributes
    }

    fun clearIdentify() {
        identifier = null
        profileAttributes = emptyMap()
    }

    fun track(name: String, attributes: Map<String, Any> = emptyMap()) {
        trackedEvents.add(name to attributes.toMap())
    }

    fun trackMetric(deliveryID: String, event: MetricEvent, deviceToken: String) {
        trackedMetrics.add(Triple(deliveryID, event, deviceToken))
    }

    fun registerDeviceToken(deviceToken: String) {
        this.deviceToken = deviceToken
    }

    fun deleteDeviceToken() {
        deviceToken = null
    }

    class Builder(
        private val siteId: String,
        private val apiKey: String,
        private val region: Region = Region.US,
        private val appContext: Application,
    ) {
        private var logLevel: CioLogLevel = CioLogLevel.ERROR
        private var autoTrackScreenViews = false
        private val modules = LinkedHashMap<String, CustomerIOModule<*>>()

        fun setLogLevel(level: CioLogLevel): Builder = apply { logLevel = level }

        fun autoTrackScreenViews(shouldTrackScreenViews: Boolean): Builder =
            apply { autoTrackScreenViews = shouldTrackScreenViews }

        fun <Config> addCustomerIOModule(module: CustomerIOModule<Config>): Builder =
            apply { modules[module.moduleName] = module }

        /** Replaces any earlier instance and initialises each module once. */
        fun build(): CustomerIO {
            require(siteId.isNotBlank() && apiKey.isNotBlank()) { "site id and api key are required" }
            val client = CustomerIO(siteId, region, appContext, logLevel, autoTrackScreenViews, modules.toMap())
            instance = client
            modules.values.forEach { it.initialize() }
            return client
        }
    }

    companion object {
        @Volatile
        private var instance: CustomerIO? = null

        /** The built instance; throws when the SDK was not built yet, as the real SDK does. */
        @JvmStatic
        fun instance(): CustomerIO =
            instance ?: throw IllegalStateException("CustomerIO.Builder::build() must be called first")

        @JvmStatic
        fun instanceOrNull(): CustomerIO? = instance
    }
}
