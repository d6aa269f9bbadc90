/*
 * Wraps refreshCards on the given view model as a no-argument function.
 */
package se.soltador.app.screen.cards.v3.overview

class RefreshCardsAction(
    private val viewModel: PaymentCardViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.refreshCards()
    }
}
