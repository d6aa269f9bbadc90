package se.soltador.app.screen.place.details

import se.soltador.app.common.model.BookingFlowPlaceInfo
import se.soltador.app.common.model.fromPlaceDetails
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.screen.place.details.model.CompanyOutboundLink
import se.soltador.app.screen.place.reviews.AllReviewsPlaceInfo
import se.soltador.app.screen.place.reviews.PlaceReviewsModel
import se.soltador.app.utils.AnalyticsUtils
import se.soltador.design.model.createRatingInfo

/**
 * kind 0 handles a phone click, 1 an email click, 2 an outbound link, and any other value opens
 * reviews. Analytics are logged before onResult runs.
 */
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
                val analytics = viewModel.analytics
                // With no company info the entity list is empty, so the event is still logged,
                // just without company entities.
                val entities =
                    analytics.companyInfoProvider.companyInfoAnalytics()
                        ?.let { AnalyticsUtils.toAnalyticEntities(it) }
                        ?: emptyArray<AnalyticEntity>()
                // Only kinds 0 and 1 reach this point, so the event name depends only on which of
                // the two it is.
                analytics.analyticsManager.logEvent(
                    if (kind == 0) {
                        "company_phone_number_clicked"
                    } else {
                        "company_email_clicked"
                    },
                    placeScreen,
                    *entities,
                )
                // The phone number or email string is passed through unchanged.
                onResult(value)
            }
            2 -> {
                val link = input as CompanyOutboundLink
                val analytics = viewModel.analytics
                val entities =
                    analytics.companyInfoProvider.companyInfoAnalytics()
                        ?.let { AnalyticsUtils.toAnalyticEntities(it) }
                        ?: emptyArray<AnalyticEntity>()
                // The link's own entities follow the company entities in the event.
                analytics.analyticsManager.logEvent(
                    "company_outbound_link_clicked",
                    placeScreen,
                    *entities,
                    *link.getAnalyticEntities(),
                )
                // Only the url goes to onResult, not the link object.
                onResult(link.url)
            }
            else -> {
                // input may be null, and a null review variant is passed on as is.
                val reviewVariant = input as Int?
                val details = viewModel.placeDetails
                val reviewSummary = details?.reviewSummary
                val ratingInfo = reviewSummary?.let { summary ->
                    createRatingInfo(
                        score = summary.ratingSummary.score,
                        reviewsCount = summary.ratingCounts.totalCount(null),
                        ratingCounts = summary.ratingCounts,
                    )
                }
                // If details, review summary or rating info is missing, the result is null and
                // onResult is never called, so the click does nothing.
                val reviewsModel =
                    if (details == null || reviewSummary == null || ratingInfo == null) {
                        null
                    } else {
                        // The booking flow place info is set only when a reviews model is built,
                        // and always before it.
                        viewModel.bookingFlowManager.setPlaceInfo(
                            BookingFlowPlaceInfo(
                                placeDetails = details,
                                isBookingOnlyPlace = false,
                                startingPoint = viewModel.args.startingPoint,
                                monetizeStartingPoint = viewModel.args.monetizeStartingPoint,
                                null,
                                null,
                            ),
                        )
                        PlaceReviewsModel(
                            reviewSummaryInfo = AllReviewsPlaceInfo(
                                companyId = details.id,
                                analyticsData = details.fromPlaceDetails(),
                                profileImageURL = details.about.profileImageURL,
                                totalReviews = reviewSummary.reviewCounts,
                                ratingSummary =
                                reviewSummary.ratingSummary,
                                ratingCounts = reviewSummary.ratingCounts,
                            ),
                            reviewVariant = reviewVariant,
                            showEmployees = PlaceViewModel.showEmployees(details),
                            employeeClickable = PlaceViewModel.employeeClickableMap(details),
                            employeeBookable = PlaceViewModel.employeeBookableMap(details),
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
