/*
 * Configures the shared Firebase Remote Config instance at construction, with a 13-hour minimum
 * fetch interval and a default for every FirebaseRemoteKey, then serves typed reads by key name.
 * fetch() first activates values that were already fetched. It then fetches and activates new
 * values at once if the connection monitor reports a connection, or registers a listener that does
 * so on a later connection.
 */
package se.soltador.app.manager.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import se.soltador.app.manager.connection.ConnectionMonitorListener
import se.soltador.app.manager.connection.ConnectionMonitorManager
import java.util.concurrent.TimeUnit

/**
 * Implementation class for [FirebaseRemoteConfigManager].
 */
class FirebaseRemoteConfigManagerImpl(
    // Internal Dependencies
    private val connectionMonitor: ConnectionMonitorManager,
) : FirebaseRemoteConfigManager {
    //////////////////////////////
    // Private Variables
    //////////////////////////////
    private val remoteConfig: FirebaseRemoteConfig

    //////////////////////////////
    // Initialization
    //////////////////////////////
    init {
        // Instantiation
        remoteConfig = FirebaseRemoteConfig.getInstance()

        // Config
        val minFetchInterval = TimeUnit.HOURS.toSeconds(13)
        // 13 hours is 46800 seconds. A fetch within that interval of the last successful one is
        // served from the cache instead of the network.
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = minFetchInterval
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        // Defaults
        val defaultValues = FirebaseRemoteKey.values().associate { it.keyName to it.defaultValue }
        // Each key's default is what the getters return until a fetched value for that key is
        // activated.
        remoteConfig.setDefaultsAsync(defaultValues)
    }

    //////////////////////////////
    // Firebase Remote Config Manager Interface
    //////////////////////////////
    override fun fetch() {
        // Activate previously fetched values
        remoteConfig.activate()

        // networkListener is initialized after the init block, but fetch() only runs after
        // construction, so it is ready here. The listener is not removed after it fires, so each
        // later connection fetches again.
        when {
            // Connected and fetched values.
            connectionMonitor.isConnected() -> fetchConfig()

            // Not connected - Retrieve values once connected to network
            else -> connectionMonitor.addListener(networkListener)
        }
    }

    override fun getBoolean(key: FirebaseRemoteKey): Boolean = remoteConfig.getBoolean(key.keyName)

    override fun getDouble(key: FirebaseRemoteKey): Double = remoteConfig.getDouble(key.keyName)

    override fun getLong(key: FirebaseRemoteKey): Long = remoteConfig.getLong(key.keyName)

    override fun getString(key: FirebaseRemoteKey): String = remoteConfig.getString(key.keyName)

    //////////////////////////////
    // Private Methods - Listeners
    //////////////////////////////
    private val networkListener = object : ConnectionMonitorListener() {
        override fun onConnected() {
            fetchConfig()
        }
    }

    //////////////////////////////
    // Private Methods
    //////////////////////////////
    private fun fetchConfig() {
        // The result is not inspected. If the fetch fails, the values activated earlier, or the
        // defaults, stay in use.
        remoteConfig.fetchAndActivate().addOnCompleteListener { }
    }

    /**
     * getInstance returns the cached instance and ignores the connectionMonitor passed on later
     * calls.
     */
    companion object {
        //////////////////////////////
        // Singleton - Instance
        //////////////////////////////
        var instance: FirebaseRemoteConfigManagerImpl? = null

        /**
         * The shared instance, created with these arguments on the first call.
         */
        fun getInstance(connectionMonitor: ConnectionMonitorManager): FirebaseRemoteConfigManagerImpl =
            instance ?: FirebaseRemoteConfigManagerImpl(connectionMonitor).also { instance = it }
    }
}
