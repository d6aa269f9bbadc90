/*
 * Singleton that forwards custom crash keys to the shared FirebaseCrashlytics instance, using each
 * key's keyName as the string key.
 */
package se.soltador.app.manager.firebase

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Implementation class for [FirebaseCrashlyticsManager].
 */
object FirebaseCrashlyticsManagerImpl : FirebaseCrashlyticsManager {
    //////////////////////////////
    // Private Variables
    //////////////////////////////
    private val crashlytics = FirebaseCrashlytics.getInstance()

    override fun setCustomKey(key: FirebaseCrashlyticsKey, value: String) {
        // Setting the same key again overwrites its earlier value.
        crashlytics.setCustomKey(key.keyName, value)
    }
}
