/*
 * Binds a card presentable to the view model, so invoking it sets the error message using that
 * card's code.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

internal class PresentableErrorAction(
    private val viewModel: GiftCardWellnessCardViewModel,
    private val presentable: GiftCardWellnessCardPresentable,
) : () -> Unit {

    override operator fun invoke() {
        viewModel.setErrorMessage(presentable.code)
    }
}
