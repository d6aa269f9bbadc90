/*
 * Lists the modal dialogs the place screen can show, as Parcelable values. The login prompt
 * carries the PlaceLoginInitiator that opened it. The waitlist dialog carries the slot, the place
 * name, a time zone as a plain String and a loading flag.
 */
package se.soltador.app.screen.place.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.screen.place.details.model.DailyScheduleSlot

sealed interface PlaceModalDestinations : Parcelable {

    @Parcelize
    data class AskToLoginDialog(val initiator: PlaceLoginInitiator) : PlaceModalDestinations

    @Parcelize
    data object AddToFavoriteDialog : PlaceModalDestinations

    @Parcelize
    data class AddToWaitlistDialog(
        val placeName: String,
        val placeTimeZone: String,
        val slot: DailyScheduleSlot,
        val loading: Boolean,
    ) : PlaceModalDestinations

    @Parcelize
    data object AskToFixNotificationPermissionDialog : PlaceModalDestinations
}
