/*
 * Immutable screen state for the waitlist list: the rows, an error flag, a pending interaction, an
 * optional details model and the loading state that UiState requires.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist

import se.soltador.app.common.core.UiState
import se.soltador.app.screen.bookings.mybookings.waitlist.details.WaitlistDetailsModel
import se.soltador.design.mp.components.util.LoadingState

data class WaitlistUiStateV2(
    val list: List<WaitlistViewItem> = emptyList(),
    val errorState: WaitlistErrorState = WaitlistErrorState.NONE,
    val interaction: WaitlistInteraction? = null,
    val waitlistDetailsModel: WaitlistDetailsModel? = null,
    override val loadingState: LoadingState = LoadingState.NONE,
) :
    UiState
