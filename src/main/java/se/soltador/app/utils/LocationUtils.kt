package se.soltador.app.utils

import android.Manifest
import android.content.Context.LOCATION_SERVICE
import android.location.Location
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AppLocation

/**
 * Location-related utilities.
 */
object LocationUtils {

    /**
     * Both are listed so that hasAnyPermission passes with approximate location alone.
     */
    val LOCATION_PERMISSIONS: Array<String> =
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

    /**
     * Checks if location is enabled on the device.
     */
    fun isLocationEnabled(): Boolean {
        val locationManager = DependencyProvider.provideApplicationContext().getSystemService(LOCATION_SERVICE) as LocationManager
        // The compat call also covers API levels that lack LocationManager.isLocationEnabled.
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    /**
     * Returns `true` if both location permissions and location enabled.
     */
    fun hasLocationAccess(): Boolean {
        // Permission is checked first; the system service is not queried without it.
        return hasLocationPermission() && isLocationEnabled()
    }

    /**
     * Returns `true` if coarse or fine location permission is granted.
     */
    fun hasLocationPermission(): Boolean {
        return PermissionUtils.hasAnyPermission(LOCATION_PERMISSIONS)
    }

    /** Straight-line distance between two points, in metres. */
    fun calculateDistance(start: AppLocation, end: AppLocation): Float {
        val result = FloatArray(1)
        Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, result)
        return result[0]
    }
}
