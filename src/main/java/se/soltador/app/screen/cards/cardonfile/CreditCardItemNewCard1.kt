/*
 * Holds a parameterless composable lambda, usable as a content slot, that only renders
 * CreditCardCheckbox.
 */
package se.soltador.app.screen.cards.cardonfile

import androidx.compose.runtime.Composable

internal val CreditCardItemNewCard1: @Composable () -> Unit = {
    CreditCardCheckbox()
}
