/*
 * Wraps the profile load as a () -> Unit, shared by the screen's lifecycle load and the error
 * retry button.
 */
package se.soltador.app.screen.account.myaccount.profile

internal class LoadUserProfileReference(
    private val viewModel: MyAccountLandingViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.loadUserProfile()
    }
}
