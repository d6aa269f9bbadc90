/*
 * Permission queries behind one interface, implemented by a live-checking class and by a stub with
 * fixed answers.
 */
package se.soltador.app.common.permission

interface PermissionManager {
    fun hasLocationPermission(): Boolean
    fun shouldRequestNotificationPermission(): Boolean
    fun hasNotificationPermission(): Boolean
}
