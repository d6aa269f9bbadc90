/*
 * Immutable snapshot of an employee's profile, reviews, ratings and error state that implements
 * UiState through its overridden loadingState; as a data class, each update is made with copy,
 * which changes only the named fields.
 */
package se.soltador.app.screen.place.employeedetails.v2

import se.soltador.app.screen.place.employeedetails.EmployeeDetailsError
import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.AuthoredReview
import se.soltador.app.common.model.Certificate
import se.soltador.design.components.rating.RatingInfo
import se.soltador.design.mp.components.util.LoadingState

/**
 * hasError holds a non-null EmployeeDetailsError value rather than a Boolean, while jobTitle,
 * infoText, imageUrl, selectedRating, ratingInfo and nextPageToken are nullable and can be left
 * unset.
 */
data class EmployeeUiState(
    val name: String,
    val isBookable: Boolean,
    val jobTitle: String?,
    val infoText: String?,
    val certificates: List<Certificate>,
    val imageUrl: String?,
    val reviews: List<AuthoredReview>,
    val totalRatingCount: Int,
    val totalReviewCount: Int,
    val selectedRating: Int?,
    val ratingInfo: RatingInfo?,
    val showReviewSentMessage: Boolean,
    val hasError: EmployeeDetailsError,
    val nextPageToken: String?,
    val serviceIds: List<Int>,
    override val loadingState: LoadingState
) : UiState
