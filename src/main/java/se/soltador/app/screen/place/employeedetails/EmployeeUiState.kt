/*
 * Holds everything the employee details screen shows in one immutable snapshot: profile text,
 * certificates, rating average, reviews with their counts, Instagram media, tags, and booking
 * navigation fields. As a data class, it is changed by making copies, and loadingState fulfils the
 * UiState contract.
 */
package se.soltador.app.screen.place.employeedetails

import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.AuthoredReview
import se.soltador.app.common.model.Certificate
import se.soltador.app.common.model.RatingAverage
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.screen.place.mediagallery.MediaType
import se.soltador.design.model.RatingInfo
import se.soltador.design.mp.components.util.LoadingState

/**
 * The rating and review counts are stored separately from the reviews list, so they need not equal
 * its size. bookingFlowTarget and navigateToBookingFlow are also separate, so a target can be held
 * without navigation being requested.
 */
data class EmployeeUiState(
    val name: String,
    val isBookable: Boolean,
    val jobTitle: String?,
    val infoText: String?,
    val certificates: List<Certificate>,

    val imageUrl: String?,

    val average: RatingAverage?,

    val instagramAccountName: String?,
    val instagramItems: List<MediaType>,

    val tags: List<Tag.Local>,

    val reviews: List<AuthoredReview>,
    val totalRatingCount: Int,
    val totalReviewCount: Int,

    val selectedRating: Int?,
    val ratingInfo: RatingInfo?,
    val hasError: EmployeeDetailsError,
    val nextPageToken: String?,

    val serviceIds: List<Int>,

    val bookingFlowTarget: BookingFlowRoute?,
    val navigateToBookingFlow: Boolean,
    override val loadingState: LoadingState,
) : UiState
