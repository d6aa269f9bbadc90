/*
 * Holds the waitlist sheet's options, by default Weekly first and then FirstAvailableTime with no
 * future time.
 */
package se.soltador.app.screen.booking.pitcktime

internal data class PickTimeWaitlistBottomSheetUiState(
    val optionList: List<WaitlistBottomSheetOptions> = listOf(
        WaitlistBottomSheetOptions.Weekly,
        WaitlistBottomSheetOptions.FirstAvailableTime(),
    ),
)
