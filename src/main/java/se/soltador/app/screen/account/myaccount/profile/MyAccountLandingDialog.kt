/*
 * A closed set of dialog kinds, logout confirmation and payment onboarding, each a stateless
 * singleton.
 */
package se.soltador.app.screen.account.myaccount.profile

sealed interface MyAccountLandingDialog {
    data object LogoutConfirmationDialog : MyAccountLandingDialog
    data object PaymentOnboardingDialog : MyAccountLandingDialog
}
