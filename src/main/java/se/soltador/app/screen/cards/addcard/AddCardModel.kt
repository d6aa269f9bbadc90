/*
 * Parcelable launch argument for the add-card screen, naming the screen that opened it.
 */
package se.soltador.app.screen.cards.addcard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.manager.analytics.Analytic

@Parcelize
data class AddCardModel(
    val triggeredScreenName: Analytic.Screen
) : Parcelable
