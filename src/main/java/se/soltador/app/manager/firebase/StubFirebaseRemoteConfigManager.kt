/*
 * Answers every remote config lookup from a map that is always empty, so fetch has no effect and
 * each getter returns its fallback: "NO_VALUE", -1, -1.0 or false.
 */
package se.soltador.app.manager.firebase

class StubFirebaseRemoteConfigManager: FirebaseRemoteConfigManager {
    private val values: Map<FirebaseRemoteKey, Any> = emptyMap()

    override fun fetch() {
        // Do nothing
    }

    override fun getString(key: FirebaseRemoteKey) = (values[key] as? String) ?: "NO_VALUE"

    override fun getLong(key: FirebaseRemoteKey) = (values[key] as? Long) ?: -1L

    override fun getDouble(key: FirebaseRemoteKey) = (values[key] as? Double) ?: -1.0

    override fun getBoolean(key: FirebaseRemoteKey) = (values[key] as? Boolean) ?: false
}
