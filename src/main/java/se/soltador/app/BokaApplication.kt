/*
 * Sets up process-wide state when the app starts. attachBaseContext wraps the base context with
 * the saved language and color scheme. onCreate then stores the singleton, applies the same
 * settings through AppCompat, creates notification channels, builds shared managers, and starts
 * the messaging and monitoring SDKs. Taps on in-app message buttons pass through the event
 * listener, which can publish the tapped URL to CustomerIOManagerImpl.deepLinkState. Datadog RUM
 * starts only when a remote config flag allows it.
 */
package se.soltador.app

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.net.toUri
import androidx.core.os.LocaleListCompat
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import io.customer.messaginginapp.MessagingInAppModuleConfig
import io.customer.messaginginapp.ModuleMessagingInApp
import io.customer.messaginginapp.di.inAppMessaging
import io.customer.messaginginapp.type.InAppEventListener
import io.customer.messaginginapp.type.InAppMessage
import io.customer.messagingpush.MessagingPushModuleConfig
import io.customer.messagingpush.ModuleMessagingPushFCM
import io.customer.sdk.CustomerIO
import io.customer.sdk.data.model.Region
import io.customer.sdk.util.CioLogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import se.soltador.app.common.general.DeeplinkParser
import se.soltador.app.common.model.AppColorScheme
import se.soltador.app.common.model.AppLanguage
import se.soltador.app.extensions.createConfiguredContext
import se.soltador.app.manager.customerio.CustomerIOManagerImpl
import se.soltador.app.manager.firebase.FirebaseRemoteKey
import se.soltador.app.utils.NotificationChannelConfig
import se.soltador.app.utils.PushNotificationUtils

class BokaApplication : Application() {
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings or the scope
     * itself.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * This runs before onCreate, so the companion instance is not set yet. The preference manager
     * is built from the incoming context instead.
     */
    override fun attachBaseContext(base: Context?) {
        val updatedContext = base?.let {
            val pm = DependencyProvider.providePreferenceManager(it)
            it.createConfiguredContext(pm.getAppLanguage(), pm.getAppColorScheme())
        }
        // A null base gives a null updatedContext, which is passed straight to super.
        super.attachBaseContext(updatedContext)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned right after super.onCreate. Reading the lateinit instance before this point
        // throws UninitializedPropertyAccessException.
        instance = this
        // update app language and color scheme
        applyLanguageAndColorScheme(
            DependencyProvider.providePreferenceManager(this).getAppLanguage(),
            DependencyProvider.providePreferenceManager(this).getAppColorScheme()
        )
        PushNotificationUtils.createNotificationChannel(this, NotificationChannelConfig.General)
        PushNotificationUtils.createNotificationChannel(this, NotificationChannelConfig.Waitlist)

        // The returned objects are discarded. These calls only make each one get built now, at
        // startup, before any screen asks for it.
        DependencyProvider.provideConnectionMonitorManager()
        DependencyProvider.provideAnalyticsManager()
        DependencyProvider.provideFirebaseRemoteConfigManager()
        DependencyProvider.provideCategoriesLocalRepository()

        // Push events are not tracked automatically, but screen views are.
        CustomerIO.Builder(
            "YOUR_CUSTOMER_IO_SITE_ID",
            "YOUR_CUSTOMER_IO_API_KEY",
            Region.EU,
            this
        )
            .setLogLevel(CioLogLevel.NONE)
            .addCustomerIOModule(
                ModuleMessagingInApp(
                    MessagingInAppModuleConfig
                        .Builder()
                        .setEventListener(object : InAppEventListener {
                            override fun messageShown(message: InAppMessage) {

                            }

                            override fun messageDismissed(message: InAppMessage) {

                            }

                            override fun errorWithMessage(message: InAppMessage) {

                            }

                            override fun messageActionTaken(
                                message: InAppMessage,
                                actionValue: String,
                                actionName: String
                            ) {
                                // The same action value is parsed again below when it is
                                // published.
                                val uri = actionValue.toUri()
                                val preferenceManager =
                                    DependencyProvider.providePreferenceManager()
                                val serverEnvironment = preferenceManager.getServerEnvironment()
                                val parsedResult =
                                    DeeplinkParser.parseDeeplink(uri, serverEnvironment)
                                // The message is dismissed and the link published if the parser
                                // accepts it or the scheme is https. For example, an https link
                                // the parser returns null for still passes. Any other value the
                                // parser rejects is ignored, and the message stays open.
                                if (parsedResult != null || uri.scheme == "https") {
                                    CustomerIO.instance().inAppMessaging().dismissMessage()
                                    CustomerIOManagerImpl.deepLinkState.value = actionValue.toUri()
                                }
                            }
                        }).build()
                )
            )
            .addCustomerIOModule(
                ModuleMessagingPushFCM(
                    MessagingPushModuleConfig.Builder()
                        .setAutoTrackPushEvents(false)
                        .build()
                )
            )
            .autoTrackScreenViews(true)
            .build()

        val datadogConfiguration = Configuration.Builder(
            clientToken = "YOUR_DATADOG_CLIENT_TOKEN",
            env = "release",
            variant = ""
        )
            .setUseDeveloperModeWhenDebuggable(true)
            .useSite(DatadogSite.EU1)
            .build()

        // With consent left pending, Datadog holds collected data and does not upload it until
        // consent is changed.
        Datadog.initialize(
            context = this,
            configuration = datadogConfiguration,
            trackingConsent = TrackingConsent.PENDING
        )
        // silence the SDK's own logging
        Datadog.setVerbosity(Int.MAX_VALUE)

        val firebaseRemoteConfigManager =
            DependencyProvider.provideFirebaseRemoteConfigManager()
        // Both remote values are read right after the remote config manager is fetched. The flag
        // and the rate are whatever values that manager holds at this moment.
        val isEnableDatadogLogs =
            firebaseRemoteConfigManager.getBoolean(FirebaseRemoteKey.ENABLE_DATA_DOG_RUM_LOGGING)
        if (isEnableDatadogLogs) {
            val rumTrackingConfigSampleRate =
                firebaseRemoteConfigManager.getDouble(FirebaseRemoteKey.THRESHOLD_FOR_DATA_DOG_LOGGING)

            val rumConfiguration = RumConfiguration.Builder("YOUR_DATADOG_APPLICATION_ID")
                .setSessionSampleRate(rumTrackingConfigSampleRate.toFloat())
                .build()
            Rum.enable(rumConfiguration)
        }

    }

    companion object {
        lateinit var instance: BokaApplication
            private set
    }
}

/**
 * Both calls go through AppCompatDelegate, which applies them app-wide and recreates any running
 * AppCompat activities to show the change.
 */
fun applyLanguageAndColorScheme(language: AppLanguage, colorScheme: AppColorScheme) {
    val appLocale: LocaleListCompat = LocaleListCompat.forLanguageTags(language.toLanguageTag())
    AppCompatDelegate.setApplicationLocales(appLocale)

    AppCompatDelegate.setDefaultNightMode(colorScheme.toNightMode())
}
