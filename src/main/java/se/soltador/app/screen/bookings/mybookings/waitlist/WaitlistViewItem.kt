/*
 * Holds one display-ready waitlist subscription row, built by toViewItem from a WaitlistItem, with
 * its place, services, three action rows, up to three bookable slots and flags for the show-all
 * control.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist

import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.common.model.Service
import se.soltador.app.common.model.WaitlistSubscriptionType
import se.soltador.app.retrofit.api.waitlist.WaitlistInterval

data class WaitlistViewItem(
    val id: Int,
    val place: PlaceDetails,
    val subscriptionEmployeeId: Int?, // null: any, >0: exact
    val services: List<Service>,
    val serviceIds: List<Int>,
    val waitlistSubscriptionType: WaitlistSubscriptionType,

    val employeeActionViewItem: WaitlistActionViewItem,
    val serviceActionViewItem: WaitlistActionViewItem?,
    val dateActionViewItem: WaitlistActionViewItem?,

    val bookButtonViewItemList: List<WaitlistBookButtonViewItem>,
    val interval: WaitlistInterval,

    val isShowAllAvailableTimesVisible: Boolean,
    val isShowAllAvailableTimesVisibleLoading: Boolean = false,

    val loadingBookItem: WaitlistBookButtonViewItem? = null
) {
    /**
     * True when the subscription is for any employee; toViewItem maps zero or negative employee
     * ids to null, so those count as any as well.
     */
    val isAnyEmployee: Boolean = subscriptionEmployeeId == null

    val partialPlaceDetails: PartialPlaceDetails = place.toPartialPlaceDetails()
}
