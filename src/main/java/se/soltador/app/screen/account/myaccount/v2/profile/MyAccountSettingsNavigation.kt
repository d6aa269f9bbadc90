/*
 * Closed set of navigation requests, carried in the settings UI state's userDrivenNavigation
 * field.
 */
package se.soltador.app.screen.account.myaccount.v2.profile

sealed interface MyAccountSettingsNavigation {
    data object OpenAppSettings : MyAccountSettingsNavigation
}
