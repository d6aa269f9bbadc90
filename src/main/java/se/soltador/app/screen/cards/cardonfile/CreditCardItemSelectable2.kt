package se.soltador.app.screen.cards.cardonfile

import androidx.compose.runtime.Composable
import se.soltador.app.screen.cards.cardonfile.model.CreditCard

/**
 * Takes the card to describe and can be passed as a composable content slot.
 */
internal val CreditCardItemSelectable2: @Composable (CreditCard) -> Unit = { card ->
    CreditCardInfo(card = card)
}
