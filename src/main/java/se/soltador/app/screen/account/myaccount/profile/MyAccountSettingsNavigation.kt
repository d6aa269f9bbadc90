/*
 * Lists navigation targets the account settings screen can request.
 */
package se.soltador.app.screen.account.myaccount.profile

sealed interface MyAccountSettingsNavigation {
    data object OpenAppSettings : MyAccountSettingsNavigation
}
