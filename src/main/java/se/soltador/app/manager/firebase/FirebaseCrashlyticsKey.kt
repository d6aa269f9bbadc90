package se.soltador.app.manager.firebase

/**
 * Custom keys the app attaches to Crashlytics reports, with the name each is recorded under.
 */
enum class FirebaseCrashlyticsKey(val keyName: String) {
    AMPLITUDE_DEVICE_ID("amplitude_device_id"),
}
