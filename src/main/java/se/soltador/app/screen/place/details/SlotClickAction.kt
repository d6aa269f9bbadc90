/*
 * Routes a tap on a schedule slot according to its capacity and waitlist flags. Taps are ignored
 * until place details are loaded.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.screen.common.adapter.CapacityStatus
import se.soltador.app.screen.place.details.model.DailyScheduleSlot

internal class SlotClickAction(private val viewModel: PlaceViewModel) : (DailyScheduleSlot) -> Unit {
    override fun invoke(slot: DailyScheduleSlot) {
        viewModel.placeDetails?.let { place ->
            if (slot.capacityStatus != CapacityStatus.FULLY_BOOKED) {
                // Any status other than FULLY_BOOKED is bookable, so the slot goes straight to
                // bookSlot.
                viewModel.bookSlot(slot)
            } else if (slot.isWaitlistEligible && !slot.isInWaitlist) {
                // A full slot that is waitlist-eligible and not yet joined opens a dialog. Which
                // dialog depends on whether notifications are enabled.
                viewModel.uiState = viewModel.uiState.copy(
                    dialogToShow = if (viewModel.notificationsManager.areNotificationsEnabled()) {
                        PlaceModalDestinations.AddToWaitlistDialog(
                            place.about.name,
                            place.contact.timezone,
                            slot,
                            false
                        )
                    } else {
                        // With notifications off, the user is asked to fix the permission instead
                        // of seeing the waitlist dialog.
                        PlaceModalDestinations.AskToFixNotificationPermissionDialog
                    }
                )
            } else {
                // This covers full slots that are not waitlist-eligible or already waitlisted.
                // They open service details.
                viewModel.openServiceDetails(slot)
            }
        }
    }

}
