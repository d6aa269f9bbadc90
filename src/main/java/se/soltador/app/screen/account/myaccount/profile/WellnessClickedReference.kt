/*
 * Wraps the view model's wellness click as a () -> Unit, passed to the wellness offer row as its
 * click callback.
 */
package se.soltador.app.screen.account.myaccount.profile

internal class WellnessClickedReference(
    private val viewModel: MyAccountLandingViewModel,
) : () -> Unit {
    override fun invoke() {
        onWellnessCardClicked()
    }

    fun onWellnessCardClicked() {
        viewModel.onWellnessClicked()
    }
}
