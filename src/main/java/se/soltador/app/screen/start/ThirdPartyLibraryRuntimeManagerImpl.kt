/*
 * Switches consent and identity across Firebase analytics, Datadog, Customer.io and notification
 * subscriptions behind the four interface calls. All collaborators are fetched from
 * DependencyProvider when an instance is constructed. startTracking and startTrackingForUser grant
 * consent and set the user, then end with syncSessionTracking(true) and
 * syncNotificationProperties. revokeTrackingConsent only withdraws consent and then syncs with
 * false. resetTracking withdraws consent and clears identity, properties and subscriptions without
 * running either sync step.
 */
package se.soltador.app.screen.start

import androidx.core.app.NotificationManagerCompat
import com.datadog.android.Datadog
import com.datadog.android.privacy.TrackingConsent
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AppUser
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.UserPropertiesManager
import se.soltador.app.manager.customerio.CustomerIOIdentityManager
import se.soltador.app.manager.customerio.CustomerIOIdentityManagerImpl
import se.soltador.app.manager.customerio.CustomerIOManagerImpl
import se.soltador.app.manager.firebase.FirebaseAnalyticsManager
import se.soltador.app.manager.notifications.NotificationsSubscribeManager
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.repository.appsession.AppSessionRepository
import se.soltador.app.utils.NotificationChannelConfig
import se.soltador.app.utils.PushNotificationUtils

/**
 * Default implementation of [ThirdPartyLibraryRuntimeManager] that consolidates
 * Datadog consent, Firebase consent, and Customer.io identity management.
 */
class ThirdPartyLibraryRuntimeManagerImpl : ThirdPartyLibraryRuntimeManager {

    private val appSessionRepository: AppSessionRepository =
        DependencyProvider.provideAppSessionRepository()
    private val preferenceManager: PreferenceManager =
        DependencyProvider.providePreferenceManager()

    private val firebaseAnalyticsManager: FirebaseAnalyticsManager =
        DependencyProvider.provideFirebaseAnalyticsManager()

    private val userPropertiesManager: UserPropertiesManager =
        DependencyProvider.provideUserPropertiesManager()

    // Cached in DependencyProvider, created once as a CustomerIOIdentityManagerImpl singleton.
    private val customerIOIdentityManager: CustomerIOIdentityManager =
        DependencyProvider.customerIOIdentityManager ?: run {
            // Reuses the cached CustomerIOManager or falls back to the CustomerIOManagerImpl
            // object, storing it in the provider so later readers get the same one.
            val customerIOManager = DependencyProvider.customerIOManager
                ?: CustomerIOManagerImpl.also { DependencyProvider.customerIOManager = it }
            val identityPreferenceManager = DependencyProvider.providePreferenceManager()
            val identityAppSessionRepository = DependencyProvider.provideAppSessionRepository()
            // Double-checked creation: the instance is read without the lock, then read again
            // inside synchronized on the class object. Two threads building this manager at once
            // therefore end up sharing one CustomerIOIdentityManagerImpl.
            val identityManager: CustomerIOIdentityManager = CustomerIOIdentityManagerImpl.instance
                ?: synchronized(CustomerIOIdentityManagerImpl::class.java) {
                    CustomerIOIdentityManagerImpl.instance
                        ?: CustomerIOIdentityManagerImpl(
                            customerIOManager,
                            identityPreferenceManager,
                            identityAppSessionRepository
                        ).also { CustomerIOIdentityManagerImpl.instance = it }
                }
            // Caching it in the provider lets later constructions skip this block entirely.
            DependencyProvider.customerIOIdentityManager = identityManager
            identityManager
        }

    /**
     * Kept as a lambda over PushNotificationUtils.isChannelEnabled and used for both channel
     * checks in syncNotificationProperties.
     */
    private val channelEnabledCheck: (NotificationChannelConfig) -> Boolean =
        { PushNotificationUtils.isChannelEnabled(it) }

    private val notificationsSubscribeManager: NotificationsSubscribeManager =
        DependencyProvider.provideNotificationsSubscribeManager()

    /**
     * CoroutineScope(coroutineContext) builds a scope from the caller's context, including its
     * Job. Anything launched in it by onLogIn is cancelled together with the caller.
     */
    override suspend fun startTracking(user: AppUser) {
        // Firebase analytics consent + user identity
        firebaseAnalyticsManager.setConsent(true)
        userPropertiesManager.setUser(user)

        // Customer.io identity
        customerIOIdentityManager.identifyByEmail(user.email)

        // Datadog consent
        Datadog.setTrackingConsent(TrackingConsent.GRANTED)

        // Notification subscriptions of the user
        notificationsSubscribeManager.onLogIn(
            CoroutineScope(coroutineContext),
            user.clientId
        )

        // Both sync steps run only after consent and user properties are set, so the marketing and
        // notification properties are written for the newly set user.
        syncSessionTracking(isEnabled = true)
        syncNotificationProperties()
    }

    /**
     * Unlike revokeTrackingConsent, this clears user properties, logs out of Customer.io and
     * resets subscriptions. It does not rewrite the marketing or notification properties
     * afterwards.
     */
    override suspend fun resetTracking() {
        // Firebase analytics opt out
        firebaseAnalyticsManager.setConsent(false)

        // Datadog consent revoked
        Datadog.setTrackingConsent(TrackingConsent.NOT_GRANTED)

        // Firebase user properties reset
        userPropertiesManager.resetUserProperties()

        // Customer.io identity reset
        customerIOIdentityManager.logout()

        // Notification subscriptions of the user reset
        notificationsSubscribeManager.onLogOut(CoroutineScope(coroutineContext))
    }

    /**
     * Leaves the Customer.io identity, user properties and notification subscriptions in place.
     * Only the consent flags change before the sync steps run with isEnabled false.
     */
    override suspend fun revokeTrackingConsent() {
        // Firebase analytics opt out (without resetUserProperties)
        firebaseAnalyticsManager.setConsent(false)

        // Datadog consent revoked
        Datadog.setTrackingConsent(TrackingConsent.NOT_GRANTED)

        syncSessionTracking(isEnabled = false)
        syncNotificationProperties()
    }

    /**
     * Differs from startTracking: Datadog is granted first, Customer.io is given the whole user
     * through identify rather than identifyByEmail, and notificationsSubscribeManager.onLogIn is
     * not called.
     */
    override suspend fun startTrackingForUser(user: AppUser) {
        Datadog.setTrackingConsent(TrackingConsent.GRANTED)
        firebaseAnalyticsManager.setConsent(true)
        customerIOIdentityManager.identify(user)

        userPropertiesManager.setUser(user)

        syncSessionTracking(isEnabled = true)
        syncNotificationProperties()
    }

    /**
     * Marketing consent is written only when both conditions hold. For example, with no first
     * launch and getVersions().first = 49, setMarketingConsent(isEnabled) runs. With first = 50,
     * or on the first launch, nothing is written.
     */
    private fun syncSessionTracking(isEnabled: Boolean) {
        if (
            !appSessionRepository.isFirstLaunch() &&
            appSessionRepository.getVersions().first < 50
        ) {
            userPropertiesManager.setMarketingConsent(isEnabled)
        }
    }

    /**
     * Recompute current push notification user properties.
     */
    private fun syncNotificationProperties() {
        // Until the permission has been asked, no notification property is written at all,
        // including FALSE values.
        if (!preferenceManager.isNotificationPermissionAsked()) {
            return
        }
        // TRUE only when canPostNotifications holds and the app-level notification setting is on;
        // either one failing gives FALSE.
        val hasNotificationPermission =
            if (PushNotificationUtils.canPostNotifications &&
                NotificationManagerCompat.from(DependencyProvider.provideApplicationContext())
                    .areNotificationsEnabled()
            ) {
                Analytic.Value.TRUE
            } else {
                Analytic.Value.FALSE
            }
        // Notification permission property
        userPropertiesManager.setNotificationPermission(hasNotificationPermission)

        // General channel
        val generalEnabled = hasNotificationPermission == Analytic.Value.TRUE &&
            channelEnabledCheck(NotificationChannelConfig.General)
        // The channel is reported TRUE only when the permission value is TRUE and the channel
        // check passes. Because of the short-circuit, a FALSE permission reports FALSE without
        // calling the channel check.
        userPropertiesManager.setNotificationChannel(
            NotificationChannelConfig.General,
            if (generalEnabled) Analytic.Value.TRUE else Analytic.Value.FALSE
        )

        // Waitlist channel
        val waitlistEnabled = hasNotificationPermission == Analytic.Value.TRUE &&
            channelEnabledCheck(NotificationChannelConfig.Waitlist)
        // Same rule as the General channel. With permission FALSE, both channels are reported
        // FALSE whatever their own settings are.
        userPropertiesManager.setNotificationChannel(
            NotificationChannelConfig.Waitlist,
            if (waitlistEnabled) Analytic.Value.TRUE else Analytic.Value.FALSE
        )
    }
}
