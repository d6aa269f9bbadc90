/*
 * Wraps one FirebaseAnalytics instance obtained from the given context. It forwards events and
 * turns a single consent flag into both consent-mode settings and the collection switch. The
 * companion caches the first instance built through getInstance.
 */
package se.soltador.app.manager.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Implementation class for [FirebaseAnalyticsManager].
 */
class FirebaseAnalyticsManagerImpl(context: Context) : FirebaseAnalyticsManager {
    //////////////////////////////
    // Private Variables
    //////////////////////////////
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun logEvent(event: String, bundle: Bundle) {
        firebaseAnalytics.logEvent(event, bundle)
    }

    override fun setConsent(consent: Boolean) {
        val consentStatus =
            if (consent) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics
                .ConsentStatus.DENIED

        // The same status goes to all four consent types, so true grants ad storage, analytics
        // storage, ad user data and ad personalization together, and false denies them all.
        val consentSettings = mapOf(
            FirebaseAnalytics.ConsentType.AD_STORAGE to consentStatus,
            FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to consentStatus,
            FirebaseAnalytics.ConsentType.AD_USER_DATA to consentStatus,
            FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to consentStatus,
        )
        firebaseAnalytics.setConsent(consentSettings)
        // Collection is switched as well, so denying consent also stops analytics collection
        // instead of only marking the consent as denied.
        firebaseAnalytics.setAnalyticsCollectionEnabled(consent)
    }

    companion object {
        /**
         * Once this is set, getInstance ignores the context it is passed. Assigning this directly
         * replaces the cached instance.
         */
        var instance: FirebaseAnalyticsManagerImpl? = null

        /**
         * The shared instance, created with these arguments on the first call.
         */
        fun getInstance(context: Context): FirebaseAnalyticsManagerImpl =
            instance ?: FirebaseAnalyticsManagerImpl(context).also { instance = it }
    }
}
