/*
 * Fans each analytics event out to Firebase, Amplitude and Customer.io. Every public log method
 * drops null entities, turns the rest into EventProperty entries, and passes them to sendEvent
 * with an event name and an optional screen. sendEvent builds one payload per service and sends
 * the three in turn. Revenue goes to Amplitude alone, and the session id is Amplitude's device id.
 */
package se.soltador.app.manager.analytics

import android.os.Bundle
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import se.soltador.app.manager.amplitude.AmplitudeManager
import se.soltador.app.manager.customerio.CustomerIOManager
import se.soltador.app.manager.firebase.FirebaseAnalyticsManager
import timber.log.Timber

class AnalyticsManagerImpl(
    private val amplitudeManager: AmplitudeManager,
    private val firebaseAnalyticsManager: FirebaseAnalyticsManager,
    private val customerIOManager: CustomerIOManager,
) : AnalyticsManager {

    override fun logScreenEvent(
        event: Analytic.Event,
        screen: Analytic.Screen,
        vararg analyticEntities: AnalyticEntity?
    ) {
        // Null entries are skipped, so the list can be shorter than the vararg; the remaining
        // entries keep their order.
        val properties: ArrayList<EventProperty> = arrayListOf()
        analyticEntities.forEach {
            it?.toEventProperty()?.let { property -> properties.add(property) }
        }

        sendEvent(properties, event.value, screen.value)
    }

    /**
     * Revenue bypasses sendEvent, so Firebase and Customer.io never receive it.
     */
    override fun logRevenue(revenue: Double, vararg analyticEntities: AnalyticEntity) {
        amplitudeManager.logRevenue(revenue, *analyticEntities)
    }

    override fun logEvent(event: Analytic.Event, vararg analyticEntities: AnalyticEntity?) {
        val properties: ArrayList<EventProperty> = arrayListOf()
        analyticEntities.forEach {
            it?.toEventProperty()?.let { property -> properties.add(property) }
        }

        sendEvent(properties, event.value, null)
    }

    override fun logCustomScreenEvent(
        event: String,
        screen: Analytic.Screen,
        vararg analyticEntities: AnalyticEntity?
    ) {
        val properties: ArrayList<EventProperty> = arrayListOf()
        analyticEntities.forEach {
            it?.toEventProperty()?.let { property -> properties.add(property) }
        }

        sendEvent(properties, event, screen.value)
    }

    override fun logCustomScreenNameEvent(
        event: String,
        screen: String,
        vararg analyticEntities: AnalyticEntity?
    ) {
        val properties: ArrayList<EventProperty> = arrayListOf()
        analyticEntities.forEach {
            it?.toEventProperty()?.let { property -> properties.add(property) }
        }

        sendEvent(properties, event, screen)
    }

    override fun logCustomEvent(
        event: String,
        vararg analyticEntities: AnalyticEntity?
    ) {
        val properties: ArrayList<EventProperty> = arrayListOf()
        analyticEntities.forEach {
            it?.toEventProperty()?.let { property -> properties.add(property) }
        }

        sendEvent(properties, event, null)
    }

    override fun getSessionId(): String? {
        return amplitudeManager.getDeviceId()
    }

    override fun logEventForScreen(
        event: Analytic.Event,
        screen: String,
        vararg analyticEntities: AnalyticEntity?
    ) {
        val properties: ArrayList<EventProperty> = arrayListOf()
        analyticEntities.forEach {
            it?.toEventProperty()?.let { property -> properties.add(property) }
        }

        sendEvent(properties, event.value, screen)
    }

    /**
     * The list is passed on as is; an empty list still sends the event to all three services, with
     * no properties.
     */
    override fun logEventProperties(event: String, eventProperty: List<EventProperty>) {
        sendEvent(eventProperty, event, null)
    }

    /**
     * Builds three payloads from the same properties: a Firebase Bundle of strings, an Amplitude
     * JSONObject and an insertion-ordered map for Customer.io. For example, a property tags =
     * listOf("a", "b") becomes the string "[a, b]" for Firebase, a JSON array for Amplitude and
     * the list itself for Customer.io. If a name repeats, each payload keeps its last value.
     */
    private fun sendEvent(properties: List<EventProperty>, event: String, screen: String?) {
        val firebaseBundle = Bundle()
        val eventLogJson = JSONObject()
        val customerIoProperties = linkedMapOf<String, Any>()

        if (properties.isNotEmpty()) {
            properties.forEach { property ->
                val name = property.property
                val value = property.value

                // Every value goes to Firebase as its toString text, whatever its type.
                firebaseBundle.putString(name, value.toString())
                try {
                    // Collections are sent to Amplitude as JSON arrays
                    eventLogJson.put(
                        name,
                        if (value is Collection<*>) {
                            JSONArray().apply {
                                value.forEach {
                                    put(it)
                                }
                            }
                        } else {
                            value
                        }
                    )
                } catch (ignored: JSONException) {
                    // The property is then missing from Amplitude only, because Firebase already
                    // has it and Customer.io gets it on the next line; org.json rejects values
                    // such as NaN or infinite doubles.
                    Timber.w("Failed to add parameter to json object. Parameter: $value")
                }
                customerIoProperties[name] = value
            }
        }
        Timber.d("properties app: $eventLogJson")

        // The screen name is written after the properties, so it overrides any property with the
        // same key in all three payloads.
        if (screen != null) {
            val screenNameProperty = Analytic.Property.SCREEN_NAME.value
            firebaseBundle.putString(screenNameProperty, screen)
            eventLogJson.put(screenNameProperty, screen)
            customerIoProperties[screenNameProperty] = screen
        }

        Timber.d("properties app screen: $eventLogJson")

        // The services are called in this order, so an exception from one stops the later ones
        // from receiving the event.
        firebaseAnalyticsManager.logEvent(event, firebaseBundle)
        amplitudeManager.logEventWithProperties(event, eventLogJson)
        customerIOManager.trackEvent(event, customerIoProperties)
    }

    companion object {
        /**
         * Filled by getInstance on its first call, and later calls return whatever is stored here
         * and ignore their arguments; as a public var it can also be replaced or cleared from
         * outside.
         */
        var instance: AnalyticsManagerImpl? = null

        /**
         * The shared instance, created with these arguments on the first call.
         */
        fun getInstance(amplitudeManager: AmplitudeManager, firebaseAnalyticsManager: FirebaseAnalyticsManager, customerIOManager: CustomerIOManager): AnalyticsManagerImpl =
            instance ?: AnalyticsManagerImpl(amplitudeManager, firebaseAnalyticsManager, customerIOManager).also { instance = it }
    }
}
