/*
 * Carries three permission flags as plain booleans, none of them with a default.
 */
package se.soltador.app.screen.account.myaccount.v2.settings

data class ProfilePermissionState(
    val hasLocationPermissions: Boolean,
    val hasNotificationPermissions: Boolean,
    val isNotificationPermissionEnforced: Boolean,
)
