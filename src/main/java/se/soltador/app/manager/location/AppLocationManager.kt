/*
 * Declares the location operations the app depends on: starting and stopping device location
 * updates, reading the last fix, and choosing the session location, with one listener told when
 * the session location changes.
 */
package se.soltador.app.manager.location

import com.google.android.gms.location.LocationRequest
import se.soltador.app.common.model.AppLocation
import se.soltador.app.common.model.AppSessionLocation

interface AppLocationManager {
    fun setAppSessionListener(listener: (AppSessionLocation) -> Unit)
    fun stopLocationUpdates(unregisterReceiver: Boolean)
    fun getLastLocation(): AppLocation?
    fun createLocationRequest(): LocationRequest?
    fun setSessionLocation(location: AppSessionLocation)
    fun getSessionLocation(): AppSessionLocation
    fun requestLocation(callback: ((Boolean) -> Unit)?)
    fun clearAppSessionListener()
}
