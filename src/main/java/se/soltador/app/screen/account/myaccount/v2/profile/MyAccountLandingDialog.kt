/*
 * Closed set of dialogs the account landing screen can show, matched exhaustively.
 */
package se.soltador.app.screen.account.myaccount.v2.profile

sealed interface MyAccountLandingDialog {
    data object LogoutConfirmationDialog : MyAccountLandingDialog

    data object PaymentOnboardingDialog : MyAccountLandingDialog
}
