/*
 * Binds a card presentable to a click callback, passing that card's code when invoked without
 * arguments.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

internal class PresentableClickAction(
    private val onClick: (code: String) -> Unit,
    private val presentable: GiftCardWellnessCardPresentable,
) : () -> Unit {
    override operator fun invoke() {
        onClick(presentable.code)
    }
}
