/*
 * Tracks the device location through the fused location client and combines it with the stored
 * location preference into the session location the app uses. requestLocation checks permission
 * and device settings, registers a receiver for provider changes and starts periodic updates.
 * localCallback keeps the most accurate fix and answers pending callbacks, while the receiver
 * starts or stops updates as providers turn on or off. updateSessionLocation chooses a
 * current-location session only when a fix is available and falls back to the default otherwise,
 * and notifySessionListener pushes the result only while the preference is current location. The
 * update callback and the request timeouts run on the main looper.
 */
package se.soltador.app.manager.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AppLocation
import se.soltador.app.common.model.AppPreferenceLocation
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.UserPropertiesManager
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.utils.LocationUtils

class AppLocationManagerImpl(
    context: Context,
    private val userPropertiesManager: UserPropertiesManager,
    private val preferenceManager: PreferenceManager,
    private val scope: CoroutineScope
): AppLocationManager {
    private val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    private val locationManager: LocationManager = context.getSystemService(
        Context.LOCATION_SERVICE) as LocationManager

    /**
     * Notified inside a coroutine, one pass at a time under the single permit of
     * listenersSemaphore, whenever the receiver sees availability flip.
     */
    private val providerChangeListeners: MutableList<AppLocationProviderChangeListener> = mutableListOf()
    private val listenersSemaphore: Semaphore = Semaphore(1)

    /**
     * Set true by any fix and by the receiver when a provider comes on, and false when permission
     * or device settings are missing. updateSessionLocation needs it true together with a non-null
     * lastLocation.
     */
    private var locationAvailable: Boolean = false
    /**
     * Keeps requestLocation from registering localCallback twice; only stopLocationUpdates clears
     * it.
     */
    private var locationRequestActive: Boolean = false
    private var receiverRegistered: Boolean = false

    private var lastLocation: AppLocation? = null
    /**
     * Each entry is answered once, with true on the next fix or with false when its 5 second
     * timeout fires first.
     */
    private val pendingLocationCallbacks: MutableList<(Boolean) -> Unit> = mutableListOf()
    private var appSessionListener: ((AppSessionLocation) -> Unit)? = null

    /**
     * The persisted choice; sessionLocation is derived from it and from the latest fix.
     */
    private var preferenceLocation: AppPreferenceLocation
    private var sessionLocation: AppSessionLocation

    init {
        this.preferenceLocation = preferenceManager.getAppPreferenceLocation()
        // A current-location preference still starts as the default session, because no fix exists
        // yet; the first fix moves it to current through updateSessionLocation.
        this.sessionLocation = when (preferenceLocation) {
            is AppPreferenceLocation.CurrentAppPreferenceLocation,
            is AppPreferenceLocation.DefaultAppPreferenceLocation -> AppSessionLocation.DefaultAppSessionLocation
            is AppPreferenceLocation.UserDefinedAppPreferenceLocation -> AppSessionLocation.UserDefinedAppSessionLocation(locationResult = (preferenceLocation as AppPreferenceLocation.UserDefinedAppPreferenceLocation).locationResult)
        }
    }

    companion object {
        private var instance: AppLocationManagerImpl? = null

        /**
         * The shared instance, created with these arguments on the first call.
         */
        fun getInstance(context: Context, userPropertiesManager: UserPropertiesManager, preferenceManager: PreferenceManager, scope: CoroutineScope): AppLocationManagerImpl =
            instance ?: AppLocationManagerImpl(context, userPropertiesManager, preferenceManager, scope).also { instance = it }
    }

    private val localCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            locationAvailable = true

            val locations = result.locations

            // An empty batch still marks location as available but changes neither the fix nor any
            // callback.
            if (locations.isNotEmpty()) {
                // Sort the list and get the most accurate item
                if (locations.size > 1) {
                    // Sorts ascending by accuracy radius, so for fixes with radii of 30, 8 and 15
                    // meters the 8 meter fix comes first.
                    locations.sortBy { it.accuracy }
                }

                val location = locations.first()
                lastLocation = AppLocation(
                    latitude = location.latitude,
                    longitude = location.longitude
                )
                // The listener sees the new session location before the waiting callbacks get
                // true. Iterating a copy lets a callback call requestLocation again without
                // changing the list being read.
                notifySessionListener()

                // Each callback fires once and is then cleared, so its pending timeout finds it
                // gone and does nothing.
                pendingLocationCallbacks.toList().also { pendingLocationCallbacks.clear() }.forEach { it(true) }
            }
        }
    }

    private val locationProviderReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (LocationManager.PROVIDERS_CHANGED_ACTION == intent?.action) {
                val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

                // Location counts as enabled when either the GPS or the network provider is on.
                val enabled = if (gpsEnabled || networkEnabled) {
                    true
                } else {
                    false
                }

                // Acts only when the provider state differs from locationAvailable, so repeated
                // broadcasts with no change do nothing.
                if (enabled != locationAvailable) {
                    if (enabled && !locationAvailable) {
                        // Restarts updates without a callback, so no timeout is scheduled. For
                        // example, if settings were off at request time, turning them on lands
                        // here and starts the fused updates.
                        requestLocation(null)
                    }

                    if (!enabled && locationAvailable) {
                        // Passes false so the receiver stays registered and can hear providers
                        // come back.
                        stopLocationUpdates(false)
                    }

                    locationAvailable = enabled
                    if (!locationAvailable) {
                        // Without a fix, updateSessionLocation falls back to the default session.
                        lastLocation = null
                    }

                    userPropertiesManager.setLocationPermission(
                        value = if (locationAvailable) {
                            Analytic.Value.TRUE
                        } else {
                            Analytic.Value.FALSE
                        }
                    )

                    notifySessionListener()

                    // Dispatchers.Main.immediate runs the listeners at once when already on the
                    // main thread.
                    scope.launch(Dispatchers.Main.immediate) {
                        listenersSemaphore.withPermit {
                            if (providerChangeListeners.isNotEmpty()) {
                                providerChangeListeners.forEach {
                                    it.onProviderChanged()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Only applies when the current location is used
    override fun setAppSessionListener(listener: (AppSessionLocation) -> Unit) {
        // Ignored unless the preference is current location. The session is recomputed here, but
        // the new listener is not called until the next notifySessionListener.
        if (preferenceLocation !is AppPreferenceLocation.CurrentAppPreferenceLocation) {
            return
        }

        appSessionListener = listener
        updateSessionLocation()
    }

    // Unregister the local provider listener
    override fun stopLocationUpdates(unregisterReceiver: Boolean) {
        // Unregistering a receiver that is not registered throws IllegalArgumentException; the
        // finally block resets the flag either way.
        if (unregisterReceiver && receiverRegistered) {
            try {
                DependencyProvider
                    .provideApplicationContext()
                    .unregisterReceiver(locationProviderReceiver)
            } catch (e: java.lang.IllegalArgumentException) {
                // Intentionally empty
            } finally {
                receiverRegistered = false
            }
        }

        // Updates are removed even when the receiver stays. Callbacks still pending are not
        // cleared, so their timeouts answer false.
        fusedLocationClient.removeLocationUpdates(localCallback)
        locationRequestActive = false
    }

    // Return last AppLocation in memory
    override fun getLastLocation() = lastLocation

    // Request location updates every 45 seconds
    override fun createLocationRequest(): LocationRequest = LocationRequest.Builder(
        Priority.PRIORITY_BALANCED_POWER_ACCURACY,
        TimeUnit.SECONDS.toMillis(45)
    ).build()

    // Set current selection location for this session
    override fun setSessionLocation(location: AppSessionLocation) {
        // Choosing current location persists nothing here; updateSessionLocation stores the
        // current preference only once a fix is available, and otherwise the session becomes the
        // default.
        if (location is AppSessionLocation.CurrentAppSessionLocation) {
            updateSessionLocation()
            return
        }

        if (location is AppSessionLocation.DefaultAppSessionLocation) {
            preferenceLocation = AppPreferenceLocation.DefaultAppPreferenceLocation
            preferenceManager.setAppPreferenceLocation(preferenceLocation)
            sessionLocation = AppSessionLocation.DefaultAppSessionLocation
            return
        }

        // Any subtype other than these three throws.
        if (location !is AppSessionLocation.UserDefinedAppSessionLocation) {
            throw NoWhenBranchMatchedException()
        }

        val locationResult = location.locationResult

        // Persists the preference first, then mirrors the same result into the session.
        preferenceLocation = AppPreferenceLocation.UserDefinedAppPreferenceLocation(locationResult)
        preferenceManager.setAppPreferenceLocation(preferenceLocation)

        sessionLocation = AppSessionLocation.UserDefinedAppSessionLocation(locationResult)
    }

    // Return current session selection
    override fun getSessionLocation() = sessionLocation

    /**
     * A callback is queued before any other check, so it is answered even when permission is
     * missing or updates are already running. For example, with updates every 45 seconds, a
     * callback added between fixes gets false after 5 seconds unless a fix arrives within that
     * window.
     */
    override fun requestLocation(callback: ((Boolean) -> Unit)?) {
        // Check if provided a callback and save it
        if (callback != null) {
            pendingLocationCallbacks += callback

            // Add a "timer" to invoke an error on the callback if location taking too long
            // just make sure _we_ do call an action if this happens
            val timeoutMillis = TimeUnit.SECONDS.toMillis(5)
            // After 5 seconds on the main thread, this callback gets false if still pending. A
            // callback already answered by a fix has been cleared, so nothing is called.
            Handler(Looper.getMainLooper()).postDelayed({
                // remove returns true only if no fix has already answered and cleared this
                // callback.
                if (pendingLocationCallbacks.remove(callback)) callback(false)
            }, timeoutMillis)
        }

        // Do nothing if we already have listening for location changes
        if (locationRequestActive) {
            // Updates are already registered, so a queued callback waits on the existing stream.
            return
        }

        // Check that we have location permissions
        if (!LocationUtils.hasLocationPermission()) {
            // Without permission, availability and the fix are cleared. The property is recorded
            // as false only if the permission prompt has been shown before.
            locationAvailable = false
            lastLocation = null
            notifySessionListener()
            if (preferenceManager.isLocationPermissionAsked()) {
                userPropertiesManager.setLocationPermission(Analytic.Value.FALSE)
            }
            return
        }

        // Register receiver if it's not registered
        if (!receiverRegistered) {
            // Registered on the application context before the settings check, so a later settings
            // change still reaches the receiver.
            val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
            DependencyProvider
                .provideApplicationContext()
                .registerReceiver(locationProviderReceiver, filter)
            receiverRegistered = true
        }

        // Don't do anything more if device location settings are off
        if (!LocationUtils.isLocationEnabled()) {
            // With settings off, updates are not started, and the receiver restarts them when a
            // provider comes on.
            locationAvailable = false
            lastLocation = null
            notifySessionListener()
            userPropertiesManager.setLocationPermission(Analytic.Value.FALSE)
            return
        }

        val locationRequest = createLocationRequest()

        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            localCallback,
            Looper.getMainLooper()
        )
        locationRequestActive = true
        userPropertiesManager.setLocationPermission(Analytic.Value.TRUE)
    }

    override fun clearAppSessionListener() {
        // If the preference has since moved away from current location, the listener is kept,
        // though notifySessionListener will not call it until the preference is current again.
        if (preferenceLocation !is AppPreferenceLocation.CurrentAppPreferenceLocation) {
            return
        }

        appSessionListener = null
    }

    // Private functions

    // Helper method to update the session location
    private fun updateSessionLocation() {
        if (locationAvailable && lastLocation != null) {
            // Nothing changes when the session already holds this exact fix, compared with ==,
            // under a current preference, so the preference is not written again.
            if (sessionLocation is AppSessionLocation.CurrentAppSessionLocation &&
                preferenceLocation is AppPreferenceLocation.CurrentAppPreferenceLocation &&
                (sessionLocation as AppSessionLocation.CurrentAppSessionLocation).location == lastLocation) {
                return
            }

            // Persists the current preference only on a switch, for example when
            // setSessionLocation asked for current location and this is the first fix since.
            if (preferenceLocation !is AppPreferenceLocation.CurrentAppPreferenceLocation) {
                preferenceLocation = AppPreferenceLocation.CurrentAppPreferenceLocation
                preferenceManager.setAppPreferenceLocation(preferenceLocation)
            }

            // lastLocation is non-null by the check above.
            sessionLocation = AppSessionLocation.CurrentAppSessionLocation(location = lastLocation!!)
            return
        }

        // Without a fix the session becomes the default, but the preference is left as it was, so
        // a current preference survives alongside a default session.
        if (sessionLocation !is AppSessionLocation.DefaultAppSessionLocation) {
            sessionLocation = AppSessionLocation.DefaultAppSessionLocation
        }
    }

    // Helper method to notify listener on changes
    private fun notifySessionListener() {
        // The listener receives sessionLocation even when updateSessionLocation returned early
        // with nothing changed.
        if (preferenceLocation is AppPreferenceLocation.CurrentAppPreferenceLocation && appSessionListener != null) {
            updateSessionLocation()
            appSessionListener?.invoke(sessionLocation)
        }
    }
}
