/*
 * Parcelable input for PickTimeScreenStarter that carries the number of bookable weeks and whether
 * an existing booking's time is being changed.
 */
package se.soltador.app.screen.booking.timepicker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PickTimeModel(
    val bookAheadCount: Int,
    val isChangingTime: Boolean = false,
    val removeScreenAnimation: Boolean = false,
) : Parcelable
