/*
 * Names the booking-flow steps the employee details screen can route to; each is Parcelable so it
 * can travel inside that screen's argument model.
 */
package se.soltador.app.screen.place.employeedetails

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface BookingFlowRoute : Parcelable {
    @Parcelize
    data object SelectServices : BookingFlowRoute

    @Parcelize
    data object ConfirmSelectedServices : BookingFlowRoute

    @Parcelize
    data class PickTime(
        val selectedServices: ArrayList<Int>,
        val bookAheadCount: Int,
    ) : BookingFlowRoute
}
