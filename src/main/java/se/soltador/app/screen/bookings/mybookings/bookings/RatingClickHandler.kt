/*
 * Turns a tapped star value into a logged rating event and an opened review link. Because the
 * class is an (Int) -> Unit bound to one booking, an instance can be handed straight to a rating
 * control as its click callback. invoke maps the integer to a ReviewScore, logs RATING_ADDED with
 * company, booking id and rating, then picks the matching URL from the booking's open review links
 * and passes it to the view model's onRatingClick.
 */
package se.soltador.app.screen.bookings.mybookings.bookings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.common.model.BookingPreviewReviewStatus
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.MyBookingsBookingPreview
import se.soltador.app.common.model.ReviewScore
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.utils.AnalyticsUtils

class RatingClickHandler(
    private val viewModel: BookingsViewModel,
    private val booking: MyBookingsBookingPreview
) : (Int) -> Unit {
    override fun invoke(integerRating: Int) {
        // A null score from creator ends the call with nothing logged and no link opened.
        ReviewScore.creator(integerRating)?.let { score ->
            val placePreview = booking.placePreview
            val company = CompanyInfoAnalytics(
                placePreview.id,
                placePreview.name,
                placePreview.placeSettings.placePackageType
            )
            val analytics = viewModel.analytics
            analytics.analyticsManager.logScreenEvent(
                Analytic.Event.RATING_ADDED,
                if (analytics.upcoming) Analytic.Screen.MY_BOOKINGS_UPCOMING else Analytic.Screen.MY_BOOKINGS_FINISHED,
                *with(AnalyticsUtils) { company.companyEntities() },
                AnalyticEntity(Analytic.Property.BOOKING_ID, booking.id),
                AnalyticEntity(Analytic.Property.RATING, integerRating)
            )

            // Precondition: reviewStatus must be BookingPreviewReviewStatusOpen; any other status
            // makes this cast throw ClassCastException, after the event above has already been
            // logged.
            val bookingsRatings = (booking.reviewStatus as BookingPreviewReviewStatus.BookingPreviewReviewStatusOpen).reviewLinks

            val linkURL = bookingsRatings.getURLFromReviewScore(score)

            // Launching in viewModelScope ties the call to the view model's lifetime.
            viewModel.viewModelScope.launch {
                viewModel.onRatingClick(linkURL, booking)
            }
        }
    }
}
