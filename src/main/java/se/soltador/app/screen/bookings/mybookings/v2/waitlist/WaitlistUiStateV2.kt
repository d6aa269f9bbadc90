/*
 * Holds the immutable screen state for the waitlist: the rendered items, any error, a pending
 * interaction, an optional details model and the loading state; updates replace it through copy.
 */
package se.soltador.app.screen.bookings.mybookings.v2.waitlist

import se.soltador.app.common.core.UiState
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistErrorState
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewItem
import se.soltador.app.screen.bookings.mybookings.waitlist.details.WaitlistDetailsModel
import se.soltador.design.mp.components.util.LoadingState

/**
 * Every default describes an empty, idle, error-free screen, which is the state the view model
 * starts from.
 */
data class WaitlistUiStateV2(
    val list: List<WaitlistViewItem> = emptyList(),
    val errorState: WaitlistErrorState = WaitlistErrorState.NONE,
    val interaction: WaitlistInteraction? = null,
    val waitlistDetailsModel: WaitlistDetailsModel? = null,
    override val loadingState: LoadingState = LoadingState.NONE,
) : UiState
