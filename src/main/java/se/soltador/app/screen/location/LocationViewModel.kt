package se.soltador.app.screen.location

import android.app.Application
import android.app.PendingIntent
import com.google.android.gms.location.LocationSettingsRequest
import com.hadilq.liveevent.LiveEvent
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.component.ToastConfig
import se.soltador.app.manager.location.AppLocationManager
import se.soltador.app.screen.common.viewmodel.BaseViewModel
import se.soltador.app.utils.LocationUtils

/**
 * Asks for location permission, then for the device's location settings, then stores the current
 * location as the session location and closes.
 */
class LocationViewModel(application: Application, val model: LocationModel) : BaseViewModel(application) {

    private val appLocationManager: AppLocationManager = DependencyProvider.provideAppLocationManager()

    /** Opens the app's system settings page. */
    val permissionEvent = LiveEvent<Unit>()
    val requestPermissionsEvent = LiveEvent<Array<String>>()
    /** Shows the dialog that sends the user to the settings for a blocked permission. */
    val locationCheckEvent = LiveEvent<Unit>()
    val dismissDialogEvent = LiveEvent<Unit>()
    val closeEvent = LiveEvent<Unit>()
    val locationSettingsEvent = LiveEvent<LocationSettingsRequest>()
    /** Carries the resolution of a location settings error. */
    val startFromEvent = LiveEvent<PendingIntent>()
    val loadingEvent = LiveEvent<Unit>()
    val toastEvent = LiveEvent<ToastConfig>()

    /** Set while the settings dialog is shown for a blocked permission. */
    var locationCheckNeeded = false

    /**
     * Set when the user chose to open the app settings; the dialog's dismissal clears it again, so
     * the pending return is kept in [awaitingSettingsReturn].
     */
    var resumeCheckPending = false
        set(value) {
            field = value
            if (value) awaitingSettingsReturn = true
        }

    /** The check runs again once the user is back from the app settings. */
    private var awaitingSettingsReturn = false

    val analytics = LocationAnalytics(analyticsManager, object : LocationAnalyticsDataSource {})

    fun start() {
        if (LocationUtils.hasLocationPermission()) {
            checkLocationSettings()
        } else {
            DependencyProvider.providePreferenceManager().setLocationPermissionAsked(true)
            requestPermissionsEvent.value = LocationUtils.LOCATION_PERMISSIONS
        }
    }

    fun onResumed() {
        if (awaitingSettingsReturn) {
            awaitingSettingsReturn = false
            resumeCheckPending = false
            locationCheckNeeded = false
            onLocationStatusChanged(LocationUtils.hasLocationPermission())
        }
    }

    fun onLocationStatusChanged(granted: Boolean) {
        if (granted) {
            checkLocationSettings()
        } else {
            publishLocationResult()
        }
    }

    private fun checkLocationSettings() {
        val request = appLocationManager.createLocationRequest()
        if (request == null) {
            onLocationRetry()
        } else {
            locationSettingsEvent.value = LocationSettingsRequest.Builder()
                .addLocationRequest(request)
                .build()
        }
    }

    /**
     * Runs once the location settings are satisfied (or after the user answered the settings
     * resolution).
     */
    fun onLocationRetry() {
        if (LocationUtils.hasLocationAccess()) {
            loadingEvent.value = Unit
            appLocationManager.getLastLocation()?.let {
                appLocationManager.setSessionLocation(AppSessionLocation.CurrentAppSessionLocation(it))
            }
            dismissDialogEvent.value = Unit
        }
        publishLocationResult()
    }

    /**
     * Closes the check, unless it waits for the user to come back from the settings.
     */
    fun publishLocationResult() {
        if (awaitingSettingsReturn) return
        locationCheckNeeded = false
        closeEvent.value = Unit
    }
}
