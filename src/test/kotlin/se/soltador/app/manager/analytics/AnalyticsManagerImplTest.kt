/*
 * Builds AnalyticsManagerImpl with hand-written Amplitude, Firebase and Customer.io managers that
 * record what they receive. The first test logs one screen event and checks how each of the three
 * backends gets the properties. The second checks that marketing consent goes to Amplitude under
 * its own user property.
 */
package se.soltador.app.manager.analytics

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.amplitude.api.Identify
import io.customer.sdk.data.request.MetricEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.soltador.app.manager.amplitude.AmplitudeBannerConfigurations
import se.soltador.app.manager.amplitude.AmplitudeManager
import se.soltador.app.manager.customerio.CustomerIOManager
import se.soltador.app.manager.firebase.FirebaseAnalyticsManager
import se.soltador.app.manager.preference.PreferenceManagerImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsManagerImplTest {
    /**
     * Each list records the calls one fake receives. A new test instance starts them empty, so
     * single() works on the calls of one test.
     */
    private val firebase = mutableListOf<Pair<String, Bundle>>()
    private val amplitude = mutableListOf<Pair<String, JSONObject>>()
    private val customerIo = mutableListOf<Pair<String, Map<String, Any>>>()
    private val identified = mutableListOf<Identify>()

    /**
     * Only logEventWithProperties and identify record anything. The other members return nothing
     * or empty values, just enough to satisfy the interface.
     */
    private val amplitudeManager = object : AmplitudeManager {
        override fun logEventWithProperties(name: String, properties: JSONObject) { amplitude += name to properties }
        override fun setUserId(userId: String?) = Unit
        override fun isUserPropertySet(propertyName: String, propertyValue: String): Boolean? = null
        override fun identify(identify: Identify) { identified += identify }
        override fun logRevenue(revenueAmount: Double, vararg idempotentEntities: AnalyticEntity) = Unit
        override fun getDeviceId(): String? = null
        override suspend fun fetchBannerConfigs(experimentKey: String?) = Unit
        override fun getBannerConfigurations(): StateFlow<AmplitudeBannerConfigurations> =
            MutableStateFlow(AmplitudeBannerConfigurations())
    }

    private val manager = AnalyticsManagerImpl(
        amplitudeManager,
        object : FirebaseAnalyticsManager {
            override fun logEvent(event: String, bundle: Bundle) { firebase += event to bundle }
            override fun setConsent(consent: Boolean) = Unit
        },
        object : CustomerIOManager {
            override fun logout() = Unit
            override fun clearDeepLink() = Unit
            override fun deepLink(): StateFlow<Uri?> = MutableStateFlow(null)
            override fun trackMetric(event: MetricEvent, deliveryId: String, deliveryToken: String) = Unit
            override fun trackEvent(event: String, attributes: LinkedHashMap<String, Any>) { customerIo += event to attributes }
            override fun identify(identifier: String) = Unit
        },
    )

    @Test
    fun eachBackendGetsTheEventWithTheScreenNameWinning() {
        val screenKey = Analytic.Property.SCREEN_NAME.value
        // The entities are a list property, a null entity and an explicit SCREEN_NAME of
        // "ignored". The screen passed as HOME must win over that explicit property.
        manager.logScreenEvent(
            Analytic.Event.COMPANY_CLICKED,
            Analytic.Screen.HOME,
            AnalyticEntity(Analytic.Property.POSITION, listOf(1, 2)),
            null,
            AnalyticEntity(Analytic.Property.SCREEN_NAME, "ignored"),
        )

        assertEquals("company_clicked", firebase.single().first)
        // Firebase gets the list as the string of its toString form.
        assertEquals("[1, 2]", firebase.single().second.getString("position"))
        assertEquals("home", firebase.single().second.getString(screenKey))
        // Amplitude gets a JSON array, compared through its JSON text.
        assertEquals(JSONArray(listOf(1, 2)).toString(), amplitude.single().second.getJSONArray("position").toString())
        assertEquals("home", amplitude.single().second.getString(screenKey))
        // Customer.io gets the raw list object. The map holds exactly two keys, so the null entity
        // added nothing.
        assertEquals(mapOf("position" to listOf(1, 2), screenKey to "home"), customerIo.single().second)
    }

    @Test
    fun marketingConsentIsSentUnderItsOwnPropertyNotTheLoggedInOne() {
        // A real PreferenceManagerImpl on the Robolectric application context is used; only the
        // Amplitude side is a fake.
        UserPropertiesManagerImpl(amplitudeManager, PreferenceManagerImpl(ApplicationProvider.getApplicationContext()))
            .setMarketingConsent(false)

        // The Identify's "$set" object holds the user properties the call sets. The dollar sign is
        // escaped so Kotlin does not read it as a template.
        val set = identified.single().userPropertiesOperations.getJSONObject("\$set")
        assertEquals("false", set.getString("marketing_consent"))
        // Setting consent must not also write the logged-in property.
        assertFalse(set.has("android_logged_in"))
    }
}
