/*
 * Adds one schedule slot to the waitlist for the place in model.args.id and writes the outcome
 * into model.uiState. On failure that is an error snackbar; on success it is a refreshed state
 * with a success snackbar. Both paths close the dialog.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.prod.R
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.place.details.model.DailyScheduleSlot

class AddToWaitlistAction(
    private val model: PlaceViewModel,
    private val slot: DailyScheduleSlot
) {

    suspend operator fun invoke() {
        val response = model.waitlistRepository.addSlotToWaitlist(
            placeId = model.args.id,
            slot = slot
        )
        // Any non-Success result shows the error message and closes the dialog. No profile
        // refresh or refetch happens then.
        if (response !is NetworkResult.Success) {
            with(model) {
                val nextUiState = uiState.copy(
                    snackBarMessage = stringProvider.getString(R.string.add_to_waitlist_error),
                    dialogToShow = null
                )
                uiState = nextUiState
            }
            return
        }

        with(model) {
            userRefreshRepository.refreshProfile()
            // The refetch keeps the isSistaMinuten flag from the current uiState, not the one in
            // args.
            val freshState = fetchData(
                id = args.id,
                isSistaMinuten = uiState.isSistaMinuten,
                ignoreCurrentState = false
            )
            // The message and dialog are set on top of the fetched state, so they replace whatever
            // fetchData returned for those two fields.
            val nextUiState = freshState.copy(
                snackBarMessage = stringProvider.getString(R.string.added_to_waitlist_title),
                dialogToShow = null
            )
            uiState = nextUiState
        }
    }
}
