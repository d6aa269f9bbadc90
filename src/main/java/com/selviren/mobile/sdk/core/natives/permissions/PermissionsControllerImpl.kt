/*
 * Requests Android runtime permissions for the SDK view and reports each outcome both to analytics
 * and to the debug log. A request is logged first. If there is no activity, a missing-activity
 * event is reported and the callback gets false. If every permission is already granted, the
 * callback gets true without showing a prompt. If any ungranted permission is absent from the app
 * manifest, a not-declared event is reported and the callback gets false. Otherwise the system
 * prompt is shown through PermissionsUtil, and its result is reported and passed to the callback.
 */
package com.selviren.mobile.sdk.core.natives.permissions

import android.content.pm.PackageManager
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.toAnalyticsEventBuilder
import com.selviren.mobile.sdk.core.analytics.model.PermissionRequestPayload
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.log.logDebug
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.platform.PermissionsUtil

/**
 * Implementation class of [PermissionsController] that handles permissions for the native SDK
 * view.
 */
internal class PermissionsControllerImpl(dependencyContainer: DependencyContainer?) : PermissionsController {

    /**
     * The container is held weakly, so it can be collected while this controller still exists;
     * every use goes through a null-safe call, and a cleared reference leads to the
     * missing-activity branch.
     */
    private val dependencyContainer by WeakReferenceDelegate(dependencyContainer)

    /**
     * Helper function that handles the tracking of a permission event.
     *
     * @param event The analytics event.
     * @param permissionsRequested The permissions requested.
     * @param permissionsGranted The permissions granted, default is null.
     * @param permissionsDenied The permissions denied, default is null.
     * @param consoleMessage The console message to log.
     */
    private fun trackPermissionsEvent(
        event: Analytics.Event,
        permissionsRequested: Collection<String>,
        permissionsGranted: Collection<String>? = null,
        permissionsDenied: Collection<String>? = null,
        consoleMessage: String
    ) {
        // Without a container or analytics manager the event is dropped, but the debug message
        // below is still logged.
        dependencyContainer?.analyticsManager?.let { analyticsManager ->
            val analyticsEvent = event.toAnalyticsEventBuilder()
            // Granted and denied stay null for events that only know the requested set, such as
            // the initial request and a missing activity.
            analyticsEvent.addPayload(
                payload = PermissionRequestPayload(
                    permissionsRequested = permissionsRequested,
                    permissionsGranted = permissionsGranted,
                    permissionsDenied = permissionsDenied
                )
            )

            analyticsManager.logEvent(analyticsEvent)
        }

        logDebug(consoleMessage, this)
    }

    /**
     * Requests the necessary permissions for the given collection of permissions.
     *
     * @param permissions The permissions to request.
     * @param resultCallback The result callback is called with a boolean indicating if all the
     * permissions were granted or not.
     */
    override fun requestPermissions(permissions: Collection<String>, resultCallback: PermissionsResultCallback) {
        val permissionsRequestedEvent = Analytics.Event.PERMISSIONS_REQUEST
        val permissionsRequestedConsole = "Request permissions: $permissions"
        trackPermissionsEvent(
            event = permissionsRequestedEvent,
            permissionsRequested = permissions,
            consoleMessage = permissionsRequestedConsole,
        )

        // A null container, view manager or activity at any step makes this chain null and runs
        // the elvis branch at the end.
        dependencyContainer?.viewManager?.getActivity()?.let { activity ->
            val permissionsToRequest = permissions.toTypedArray()
            val permissionsNotGranted = PermissionsUtil.getNotGrantedPermissions(
                activity,
                permissionsToRequest
            )
            // For example, asking for CAMERA and RECORD_AUDIO when both are already granted leaves
            // this array empty, so the user sees no prompt.
            if (permissionsNotGranted.isEmpty()) {
                val permissionsAlreadyGrantedEvent = Analytics.Event.PERMISSIONS_ALREADY_GRANTED
                val permissionsAlreadyGrantedConsole = "Already granted permissions: $permissions"
                trackPermissionsEvent(
                    event = permissionsAlreadyGrantedEvent,
                    permissionsRequested = permissions,
                    permissionsGranted = permissions,
                    consoleMessage = permissionsAlreadyGrantedConsole
                )

                resultCallback.onResult(true)
                return
            }

            // requestedPermissions can also be null when the manifest declares none; both null
            // cases fail the check below.
            val manifestPermissions = try {
                val flag = PackageManager.GET_PERMISSIONS
                val packageManager = activity.packageManager
                val packageName = activity.packageName
                val packageInfo = packageManager.getPackageInfo(packageName, flag)
                packageInfo.requestedPermissions
            } catch (e: PackageManager.NameNotFoundException) {
                logError(
                    source = PermissionsUtil,
                    message = "Failed to get manifest permissions: ${e.message}"
                )
                null
            }

            // forEach is inline, so the return below exits requestPermissions itself. At most one
            // not-declared event and one false callback are sent, even when several permissions
            // are undeclared.
            permissionsNotGranted.forEach { permission ->
                if (manifestPermissions == null || !manifestPermissions.contains(permission)) {
                    val permissionsMissingEvent = Analytics.Event.PERMISSIONS_NOT_DECLARED
                    // Lists every ungranted permission, not only the undeclared one that triggered
                    // this branch. For example, with CAMERA granted and RECORD_AUDIO ungranted and
                    // undeclared, granted is [CAMERA] and denied is [RECORD_AUDIO].
                    val permissionsMissingConsole =
                        "Permissions not declared: ${permissionsNotGranted.contentToString()}"
                    trackPermissionsEvent(
                        event = permissionsMissingEvent,
                        permissionsRequested = permissions,
                        permissionsGranted = permissions - permissionsNotGranted.toSet(),
                        permissionsDenied = permissionsNotGranted.toList(),
                        consoleMessage = permissionsMissingConsole
                    )

                    resultCallback.onResult(false)
                    return
                }
            }

            // The prompt only shows when every ungranted permission is declared. The lambda runs
            // when PermissionsUtil reports the outcome, and its result picks the granted or denied
            // event.
            PermissionsUtil.requestPermissions(activity, permissionsToRequest) { result, requestCode, granted, denied ->
                if (result) {
                    val permissionsGrantedEvent = Analytics.Event.PERMISSIONS_GRANTED
                    val permissionsGrantedConsole = "Permissions granted: $granted"
                    trackPermissionsEvent(
                        event = permissionsGrantedEvent,
                        permissionsRequested = permissions,
                        permissionsGranted = granted,
                        permissionsDenied = denied,
                        consoleMessage = permissionsGrantedConsole
                    )
                } else {
                    val permissionsDeniedEvent = Analytics.Event.PERMISSIONS_DENIED
                    val permissionsDeniedConsole = "Permissions denied: $denied"
                    trackPermissionsEvent(
                        event = permissionsDeniedEvent,
                        permissionsRequested = permissions,
                        permissionsGranted = granted,
                        permissionsDenied = denied,
                        consoleMessage = permissionsDeniedConsole
                    )
                }
                // The caller receives the same boolean that chose the analytics event, after that
                // event is tracked.
                resultCallback.onResult(result)
            }
        } ?: run {
            // Reached when the container has been collected, or when it has no view manager or no
            // current activity.
            val permissionsMissingActivityRefEvent = Analytics.Event.PERMISSIONS_MISSING_ACTIVITY
            val permissionsMissingActivityRefConsole = "Activity reference not found"
            trackPermissionsEvent(
                event = permissionsMissingActivityRefEvent,
                permissionsRequested = permissions,
                consoleMessage = permissionsMissingActivityRefConsole
            )

            resultCallback.onResult(false)
        }
    }
}
