/*
 * Turns a card selection into a navigation request stored in the UI state, aimed at the card's
 * place or else at its card type.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

internal class SelectPlaceAction(
    private val viewModel: GiftCardWellnessCardViewModel,
    private val presentable: GiftCardWellnessCardPresentable,
) : () -> Unit {

    override operator fun invoke() {
        // Matches by equality against the current cards list, so a card missing from the list and
        // a card with a null place both yield null.
        val place = viewModel.uiState.cards.find { data -> data == presentable }?.place
        // Without a place to open, fall back to the current card type
        viewModel.uiState = if (place != null) {
            viewModel.uiState.copy(navigateToPlace = place)
        } else {
            viewModel.uiState.copy(navigateToCardType = viewModel.uiState.cardType)
        }
    }
}
