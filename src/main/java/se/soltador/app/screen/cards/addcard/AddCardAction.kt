/*
 * Sealed result of adding a card, whose one case carries the new card's id.
 */
package se.soltador.app.screen.cards.addcard

sealed class AddCardAction {
    data class CardAddedAddCardAction(val id: String) : AddCardAction()
}
