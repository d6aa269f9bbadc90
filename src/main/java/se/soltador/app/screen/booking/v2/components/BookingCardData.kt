/*
 * Bundles the text, image link, label, score, actions and callbacks that one booking card shows.
 */
package se.soltador.app.screen.booking.v2.components

import se.soltador.app.common.model.ReviewScore
import se.soltador.app.screen.booking.v2.BookingActionType

/**
 * Only onRatingClick among the callbacks may be null; onClick must always be supplied.
 */
data class BookingCardData(
    val bookingId: Int,
    val title: String,
    val imageUrl: String?,
    val startDate: String,
    val subtitle: String?,
    val services: String?,
    val labelType: BookingCardLabelType,
    val score: ReviewScore?,
    val actions: List<BookingActionType>,
    val onRatingClick: ((ReviewScore) -> Unit)?,
    val onClick: () -> Unit
)
