package se.soltador.app.screen.cards.cardonfile

import androidx.compose.runtime.Composable

/**
 * Takes no parameters and can be passed as a composable content slot.
 */
internal val CreditCardItemSelectable2: @Composable () -> Unit = {
    // The card handed on here is always null.
    CreditCardInfo(card = null!!)
}
