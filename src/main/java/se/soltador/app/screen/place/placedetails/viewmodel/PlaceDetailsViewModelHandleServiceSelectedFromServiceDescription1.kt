/*
 * Waits for the fragment animation duration, then books the pending selectedSlot, clearing it
 * first so it is booked once. With no pending slot, it selects the service whose id is
 * bookingFlowManager.cid, converted to Int.
 */
package se.soltador.app.screen.place.placedetails.viewmodel

import kotlinx.coroutines.delay
import se.soltador.app.common.model.AvailabilitySlotDetails
import se.soltador.app.prod.R

internal suspend fun PlaceDetailsViewModel.handleServiceSelectedFromServiceDescription() {
	// Let the fragment transition finish first
	val fragmentAnimDuration = resources.getInteger(R.integer.fragment_animation_default_duration).toLong()
	delay(fragmentAnimDuration)
	val freeSlot: AvailabilitySlotDetails? = selectedSlot
	if (freeSlot != null) {
		selectedSlot = null

		bookSlot(freeSlot)

	} else {
		val cid = bookingFlowManager.cid
		if (cid != null) {
			selectService(cid.toInt())
		}
	}
}
