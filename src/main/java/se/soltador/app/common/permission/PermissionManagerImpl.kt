/*
 * Answers each PermissionManager query by delegating to the app's location, build-version and
 * push-notification utilities.
 */
package se.soltador.app.common.permission

import se.soltador.app.utils.BuildVersionUtils
import se.soltador.app.utils.LocationUtils
import se.soltador.app.utils.PushNotificationUtils

class PermissionManagerImpl: PermissionManager {
    override fun hasLocationPermission() = LocationUtils.hasLocationPermission()
    /**
     * Requesting is only asked for on API 33 and later, the level at which Android made posting
     * notifications a runtime permission.
     */
    override fun shouldRequestNotificationPermission() = BuildVersionUtils.isApi33OrLater()
    override fun hasNotificationPermission() = PushNotificationUtils.canPostNotifications
}
