package se.soltador.app.manager.firebase

/**
 * Provides a high level interface for interactions with Firebase Crashlytics.
 */
interface FirebaseCrashlyticsManager {
    /**
     * Sets crashlytics custom key.
     */
    fun setCustomKey(key: FirebaseCrashlyticsKey, value: String)
}
