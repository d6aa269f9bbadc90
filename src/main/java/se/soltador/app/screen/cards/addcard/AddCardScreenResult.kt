/*
 * Parcelable result that carries a card id back from the add-card screen.
 */
package se.soltador.app.screen.cards.addcard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddCardScreenResult(
    val cardId: String
) : Parcelable
