package se.soltador.app.manager.firebase

import android.os.Bundle

/**
 * Provides a high level interface for interactions with Firebase Analytics.
 */
interface FirebaseAnalyticsManager {
    /**
     * Log an event to Firebase Analytics.
     *
     * @param event: Name of the event to be logged
     * @param bundle: Information to be logged
     */
    fun logEvent(event: String, bundle: Bundle)

    /**
     * Set consent for user analytics collection.
     */
    fun setConsent(consent: Boolean)
}
