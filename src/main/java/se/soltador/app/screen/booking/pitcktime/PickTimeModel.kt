/*
 * Carries the pick-time screen's start options as a Parcelable fragment argument, stored under
 * KEY.
 */
package se.soltador.app.screen.booking.pitcktime

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PickTimeModel(
    val bookAheadCount: Int,
    val campaignInfo: CampaignInfo? = null,
    val isChangingTime: Boolean = false,
    val removeScreenAnimation: Boolean = false
) : Parcelable {

    companion object {

        /**
         * Key used by PickTimeFragment to read the model from its arguments.
         */
        const val KEY = "PICK_TIME_MODEL"
    }
}
