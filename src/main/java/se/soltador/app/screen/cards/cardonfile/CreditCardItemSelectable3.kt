/*
 * Holds a parameterless composable lambda that only renders CreditCardCheckbox, usable wherever
 * composable content is expected.
 */
package se.soltador.app.screen.cards.cardonfile

import androidx.compose.runtime.Composable

internal val CreditCardItemSelectable3: @Composable () -> Unit = {
    CreditCardCheckbox()
}
