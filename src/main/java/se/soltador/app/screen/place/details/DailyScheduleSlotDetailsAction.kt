/*
 * Sends a tapped daily schedule slot to the view model's openServiceDetails, with no checks of its
 * own.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.screen.place.details.model.DailyScheduleSlot

private class DailyScheduleSlotDetailsAction(private val viewModel: PlaceViewModel) : (DailyScheduleSlot) -> Unit {
    override fun invoke(slot: DailyScheduleSlot) {
        viewModel.openServiceDetails(slot)
    }
}
