/*
 * Fixed-answer PermissionManager: notification answers come from the constructor, both false by
 * default, and location is always false.
 */
package se.soltador.app.common.permission

class StubPermissionManager(private val notificationPermission: Boolean = false, private val notificationRequired: Boolean = false): PermissionManager {
    override fun hasLocationPermission(): Boolean = false
    override fun shouldRequestNotificationPermission(): Boolean = notificationRequired
    override fun hasNotificationPermission(): Boolean = notificationPermission
}
