/*
 * Turns a click payload into an analytics event plus a value for onResult, choosing the path by
 * kind. Kinds 0 and 1 take a String and pass it on unchanged, kind 2 takes a CompanyOutboundLink
 * and passes its url, and any other kind builds a PlaceReviewsModel from the view model's loaded
 * place details. The caller must supply the payload type its kind expects, or the cast throws.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.common.model.BookingFlowPlaceInfo
import se.soltador.app.common.model.fromPlaceDetails
import se.soltador.app.screen.place.details.model.CompanyOutboundLink
import se.soltador.app.screen.place.reviews.AllReviewsPlaceInfo
import se.soltador.app.screen.place.reviews.PlaceReviewsModel
import se.soltador.design.model.createRatingInfo

@Suppress("FunctionName")
class PlaceClickHandler(
    private val kind: Int,
    private val viewModel: PlaceViewModel,
    private val onResult: (Any) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            0, 1 -> {
                val value = input as String
                // The event depends only on which of the two kinds this is.
                if (kind == 0) viewModel.trackCallClick() else viewModel.trackEmailClick()
                onResult(value)
            }
            2 -> {
                val link = input as CompanyOutboundLink
                viewModel.trackOutboundLinkClick(link)
                onResult(link.url)
            }
            else -> {
                // The payload here is an optional rating to preselect; null is accepted and flows
                // straight into selectedRating.
                val reviewVariant = input as Int?
                val details = viewModel.placeDetails
                val reviewSummary = details?.reviewSummary
                // Rating info is derived only when the place has a review summary, from its score,
                // rating count and per-star counts; a missing summary leaves it null.
                val ratingInfo = reviewSummary?.let { summary ->
                    createRatingInfo(
                        score = summary.ratingSummary.score,
                        ratingCount = summary.ratingSummary.ratingCount,
                        starCounts = summary.ratingCounts,
                    )
                }
                // When the details, the summary or the rating info is missing, no model is built
                // and onResult is skipped entirely, so the caller receives nothing for this click.
                val reviewsModel =
                    if (details == null || reviewSummary == null || ratingInfo == null) {
                        null
                    } else {
                        // The booking flow manager gets the place info before onResult fires,
                        // marked as not in slot view and carrying both starting points from the
                        // view model's args.
                        viewModel.bookingFlowManager.setPlaceInfo(
                            BookingFlowPlaceInfo(
                                placeDetails = details,
                                isPlaceInSlotView = false,
                                startingPoint = viewModel.args.startingPoint,
                                monetizeStartingPoint = viewModel.args.monetizeStartingPoint,
                            ),
                        )
                        PlaceReviewsModel(
                            placeInfo = AllReviewsPlaceInfo(
                                placeId = details.id,
                                companyInfoAnalytics = details.fromPlaceDetails(),
                                profileImageURL = details.about.profileImageURL,
                                placeReviewCount = reviewSummary.reviewCounts,
                                placeRatingAverage = reviewSummary.ratingSummary,
                                placeRatingCounts = reviewSummary.ratingCounts,
                            ),
                            selectedRating = reviewVariant,
                            showAssociatedEmployeeOnReview = PlaceViewModel.showEmployees(details),
                            employeeClickableMap = PlaceViewModel.employeeClickableMap(details),
                            employeeBookableMap = PlaceViewModel.employeeBookableMap(details),
                            ratingInfo = ratingInfo,
                        )
                    }
                if (reviewsModel != null) {
                    onResult(reviewsModel)
                }
            }
        }
    }
}
