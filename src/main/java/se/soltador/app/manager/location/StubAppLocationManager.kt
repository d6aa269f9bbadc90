/*
 * Implements the location manager with no behaviour: listeners are never called, no updates start,
 * and reads return null or the default session. Because requestLocation ignores its callback, a
 * caller waiting for true or false never hears back.
 */
package se.soltador.app.manager.location

import com.google.android.gms.location.LocationRequest
import se.soltador.app.common.model.AppLocation
import se.soltador.app.common.model.AppSessionLocation

class StubAppLocationManager: AppLocationManager {
    override fun setAppSessionListener(listener: (AppSessionLocation) -> Unit) {
        // Do nothing
    }

    override fun stopLocationUpdates(unregisterReceiver: Boolean) {
        // Do nothing
    }

    override fun getLastLocation(): AppLocation? = null

    override fun createLocationRequest(): LocationRequest? {
        return null
    }

    override fun setSessionLocation(location: AppSessionLocation) {
        // Do nothing
    }

    /**
     * Always the default, whatever was passed to setSessionLocation.
     */
    override fun getSessionLocation(): AppSessionLocation = AppSessionLocation.DefaultAppSessionLocation

    override fun requestLocation(callback: ((Boolean) -> Unit)?) {
        // Do nothing
    }

    override fun clearAppSessionListener() {
        // Do nothing
    }
}
