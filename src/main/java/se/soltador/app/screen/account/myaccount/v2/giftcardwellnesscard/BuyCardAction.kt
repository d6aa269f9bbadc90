/*
 * Wraps the view model's buy-card handler as a reusable no-argument function object.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

internal class BuyCardAction(
    private val viewModel: GiftCardWellnessCardViewModel,
) : () -> Unit {

    override operator fun invoke() {
        viewModel.onBuyCardClicked()
    }
}
