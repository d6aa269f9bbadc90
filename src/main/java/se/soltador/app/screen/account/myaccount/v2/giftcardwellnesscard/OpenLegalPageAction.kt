/*
 * Calls the view model's onBuyCardClicked when invoked, the same handler BuyCardAction uses.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

internal class OpenLegalPageAction(private val viewModel: GiftCardWellnessCardViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.onBuyCardClicked()
    }
}
