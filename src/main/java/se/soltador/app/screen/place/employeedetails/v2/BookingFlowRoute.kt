/*
 * Two parcelable singleton routes, SELECT and CONFIRM, form the closed set of booking flow steps.
 */
package se.soltador.app.screen.place.employeedetails.v2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface BookingFlowRoute : Parcelable {
    @Parcelize
    data object SELECT : BookingFlowRoute

    @Parcelize
    data object CONFIRM : BookingFlowRoute
}
