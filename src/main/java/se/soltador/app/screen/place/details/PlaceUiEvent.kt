package se.soltador.app.screen.place.details

/**
 * Keys of the booking result that [PlaceFragment] posts to itself when a booking started from the
 * place page ends.
 */
const val KEY_BOOKING_RESULT = "booking_result"
const val KEY_BOOKING_COMPONENTS = "booking_components"

/**
 * How a booking started from the place page ended.
 */
enum class BookServiceResultType {
    BOOKED,
    CANCELLED,
    FAILED,
}

/**
 * Events the place page hands to [PlaceViewModel.accept].
 */
sealed interface PlaceUiEvent {
    sealed interface OnFragmentResult : PlaceUiEvent {
        data class BackFromBookingAttempt(
            val result: BookServiceResultType,
            val components: List<String>,
        ) : OnFragmentResult
    }
}
