package se.soltador.app.manager.firebase

/**
 * Provides methods to get values from Firebase Remote Config.
 */
interface FirebaseRemoteConfigManager {
    /**
     * Activates and fetches values from Firebase Remote Config.
     */
    fun fetch()

    /**
     * Gets a value from Firebase Remote Config as a boolean.
     * @param key The [FirebaseRemoteKey] to get the value for.
     * @return The boolean value of the key.
     */
    fun getBoolean(key: FirebaseRemoteKey): Boolean

    /**
     * Gets a value from Firebase Remote Config as a double.
     * @param key The [FirebaseRemoteKey] to get the value for.
     * @return The double value of the key.
     */
    fun getDouble(key: FirebaseRemoteKey): Double

    /**
     * Gets a value from Firebase Remote Config as a long.
     * @param key The [FirebaseRemoteKey] to get the value for.
     * @return The long value of the key.
     */
    fun getLong(key: FirebaseRemoteKey): Long

    /**
     * Gets a value from Firebase Remote Config as a string.
     * @param key The [FirebaseRemoteKey] to get the value for.
     * @return The string value of the key.
     */
    fun getString(key: FirebaseRemoteKey): String
}
