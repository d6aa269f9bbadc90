/*
 * Holds what a booking card shows and does: identifiers, display text, optional image URLs and
 * score, status, available actions, and click callbacks, of which only the rating one may be null.
 */
package se.soltador.app.screen.booking.checkout.components

import se.soltador.app.common.model.BookingStatus
import se.soltador.app.screen.booking.checkout.BookingActionType

data class BookingCardData(
    val bookingId: Int,
    val placeName: String,
    val placeIconUrl: String?,
    val startDate: String,
    val employeeName: String?,
    val employeeImageUrl: String?,
    val mainServiceName: String,
    val extraServicesCount: Int,
    val bookingStatus: BookingStatus,
    val score: Int?,
    val actions: List<BookingActionType>,
    val onRatingClick: ((Int) -> Unit)?,
    val onClick: (() -> Unit),
)
