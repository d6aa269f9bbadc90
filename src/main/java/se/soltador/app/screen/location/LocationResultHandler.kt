/*
 * Handles results of the location flow, with the behaviour picked by the index given at
 * construction. For index 0, the activity result is treated as a permission response. If location
 * permission is still missing and any location permission is blocked, the view model is told a
 * check is needed; otherwise the current status is reported. Other indexes just retry, and
 * onFailure ignores the index.
 */
package se.soltador.app.screen.location

import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener
import se.soltador.app.utils.LocationUtils
import se.soltador.app.utils.PermissionUtils

class LocationResultHandler(private val fragment: LocationFragment, private val index: Int): ActivityResultCallback<Any?>, OnFailureListener {
    override fun onActivityResult(result: Any?) {
        when(index) {
            0->{
        val viewModel: LocationViewModel = fragment.viewModel
                var permissionRequiredFirst = false
        // Permission state is read afresh rather than taken from the callback's result, which this
        // local shadows.
        val result: Boolean = LocationUtils.hasLocationPermission()
                if (!result) {
                    for (permission in LocationUtils.LOCATION_PERMISSIONS) {
            // If not granted last time and now it's not showing either, it means that
            // permission is blocked and user must go to settings to allow it
                        if (!PermissionUtils.hasPermission(permission)
                      && !fragment.shouldShowRequestPermissionRationale(permission)
                    ) {
                            permissionRequiredFirst = true
                            break
                        }
                    }
                }

                if (permissionRequiredFirst) {
                    viewModel.locationCheckNeeded = true
                    viewModel.locationCheckEvent.value = Unit
                } else {
                    viewModel.onLocationStatusChanged(result)
                }
            }
            else -> {


            fragment.viewModel.onLocationRetry()
            }
        }
    }
    override fun onFailure(exception: Exception) {


        val viewModel: LocationViewModel = fragment.viewModel
        (exception as? ResolvableApiException)?.let {
            // Only resolvable failures publish their resolution intent; any other exception is
            // dropped without effect.
            viewModel.startFromEvent.value = it.status.resolution
        }
    }
}
