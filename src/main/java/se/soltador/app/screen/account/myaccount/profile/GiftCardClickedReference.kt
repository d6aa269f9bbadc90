/*
 * Wraps the view model's gift card click as a () -> Unit so the offer row can take it as its click
 * callback.
 */
package se.soltador.app.screen.account.myaccount.profile

internal class GiftCardClickedReference(
    private val viewModel: MyAccountLandingViewModel,
) : () -> Unit {
    override fun invoke() {
        onGiftCardClicked()
    }

    fun onGiftCardClicked() {
        viewModel.onGiftCardClicked()
    }
}
