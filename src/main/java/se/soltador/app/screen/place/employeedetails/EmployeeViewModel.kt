/*
 * Holds the employee details screen state as Compose state and fills it from the employee service.
 * On creation it logs a screen-shown analytics event and starts getDetails, which fetches the
 * details, then the first unfiltered page of reviews, and writes one combined state.
 * changeSelectedRating and loadMoreReviews both go through loadReviews, which fetches one page for
 * a rating filter and page token and returns a new state for the caller to assign. The analytics
 * data source reads counts and score from uiState each time it is called, so it reports whatever
 * state was last written.
 */
package se.soltador.app.screen.place.employeedetails

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.common.core.utils.workAtLeast
import se.soltador.app.common.model.AuthoredReview
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.toMediaType
import se.soltador.app.common.model.withReplyAuthorProfileImageURL
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.booking.BookingFlowManager
import se.soltador.app.repository.employee.EmployeeRepository
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.place.common.ReviewsAnalyticsDataSource
import se.soltador.app.utils.AnalyticsUtils
import se.soltador.design.model.StarCounts
import se.soltador.design.model.createRatingInfo
import se.soltador.design.mp.components.util.LoadingState

class EmployeeViewModel(
    val model: EmployeeDetailsModel,
    val repository: EmployeeRepository,
    val bookingFlowManager: BookingFlowManager,
    analyticsManager: AnalyticsManager
) : ViewModel() {

    /**
     * Copied from the details response in getDetails and not changed anywhere else; both stay null
     * until a details request succeeds.
     */
    var ratingCounts: StarCounts? = null
    var reviewCounts: StarCounts? = null

    /**
     * Only the name comes from the model at start; everything else is empty and loadingState stays
     * INITIAL_LOADING until getDetails writes its first result.
     */
    var uiState by mutableStateOf(
        EmployeeUiState(
            name = model.employeeName,
            isBookable = false,
            jobTitle = null,
            infoText = null,
            totalRatingCount = 0,
            totalReviewCount = 0,
            certificates = listOf(),
            nextPageToken = null,
            imageUrl = null,
            average = null,
            instagramAccountName = null,
            instagramItems = listOf(),
            tags = listOf(),
            reviews = listOf(),
            ratingInfo = null,
            hasError = EmployeeDetailsError.NONE,
            selectedRating = null,
            serviceIds = listOf(),
            bookingFlowTarget = null,
            navigateToBookingFlow = false,
            loadingState = LoadingState.INITIAL_LOADING
        )
    )
        /**
         * Outside code can change the state only through setState.
         */
        private set

    /**
     * Each getter reads the state at call time, so before details load the counts are reported as
     * 0 rather than null.
     */
    val analytics = EmployeeDetailsAnalytics(
        analyticsManager = analyticsManager,
        reviewsAnalyticsDataSource = object : ReviewsAnalyticsDataSource {
            override fun getCompanyInfo(): CompanyInfoAnalytics? {
                return model.companyInfoAnalytics
            }

            override fun getTotalReviewCount(): Int? {
                return uiState.totalReviewCount
            }

            override fun getRatingScoreText(): String? {
                return uiState.ratingInfo?.formattedScore
            }

            override fun getTotalRatingCount(): Int? {
                return uiState.totalRatingCount
            }
        }
    )

    init {
        // With no company info the spread gets an empty array, so the event is logged with no
        // extra entities.
        analyticsManager.logScreenEvent(
            Analytic.Event.SCREEN_SHOWN, Analytic.Screen.PERSON_DETAILS,
            *(model.companyInfoAnalytics?.let { with(AnalyticsUtils) { it.companyEntities() } } ?: arrayOf<AnalyticEntity>())
        )
        // This runs after the uiState and analytics initializers above, because Kotlin runs
        // initializers and init blocks in declaration order.
        getDetails()
    }

    /**
     * Loads the details and the first page of reviews; the error state's retry calls it again.
     */
    fun getDetails() {
        viewModelScope.launch {
            val employeeDetailsResult = repository.employeeService.getEmployeeDetails(
                model.placeId,
                employeeId = model.employeeId
            )
            // If the details request fails, the reviews request is never made, and the state keeps
            // its earlier content with the ABOUT error.
            if (employeeDetailsResult !is NetworkResult.Success) {
                uiState = uiState.copy(
                    hasError = EmployeeDetailsError.ABOUT,
                    loadingState = LoadingState.NONE
                )
                return@launch
            }

            val employeeDetails = employeeDetailsResult.value
            val summary = employeeDetails.ratingSummary
            val ratingCounts = employeeDetails.ratingCounts
            // Rating info is built only when both the summary and the star counts are present; if
            // either is missing, it is null.
            val ratingInfo = if (summary != null && ratingCounts != null) {
                createRatingInfo(
                    score = summary.score,
                    ratingCount = summary.ratingCount,
                    starCounts = ratingCounts
                )
            } else null

            // The reviews request starts only after details have succeeded, so the two calls run
            // one after the other.
            val reviewsResult = repository.employeeService.getEmployeeReviews(
                placeId = model.placeId,
                employeeId = model.employeeId,
                rating = null,
                hash = null
            )
            // A failed reviews request gives no next token and an empty list instead of aborting
            // the whole load.
            val (nextToken, reviews) = if (reviewsResult is NetworkResult.Success) {
                val reviewSlice = reviewsResult.value
                Pair(
                    reviewSlice.nextToken,
                    reviewSlice.authoredReviews.map {
                        it.withReplyAuthorProfileImageURL(model.profileImageURL)
                    }
                )
            } else {
                Pair(null, listOf())
            }
            // The qualifier is needed because the local val ratingCounts above shadows the
            // property.
            this@EmployeeViewModel.ratingCounts = employeeDetails.ratingCounts
            reviewCounts = employeeDetails.reviewCounts

            // The first load asks for reviews with no rating filter, and the totals are taken for
            // that same null rating.
            val selectedRating = null
            val about = employeeDetails.aboutEmployee
            // An empty review list sets the REVIEWS error whether the request failed or returned a
            // page with no reviews. For the booking target, with no preferred step, three service
            // ids give SelectServices, and one or zero give ConfirmSelectedServices.
            uiState = uiState.copy(
                name = about.name,
                isBookable = model.isBookable,
                jobTitle = about.jobTitle,
                infoText = about.description,
                certificates = employeeDetails.certificates.orEmpty(),
                imageUrl = about.avatarURL,
                average = employeeDetails.ratingSummary,
                instagramAccountName = about.instagram,
                instagramItems = employeeDetails.instagramFeed.orEmpty().map { postMedia ->
                    postMedia.toMediaType()
                },
                tags = employeeDetails.tags,
                reviews = reviews,
                totalRatingCount = this@EmployeeViewModel.ratingCounts?.countForRating(selectedRating) ?: 0,
                totalReviewCount = reviewCounts?.countForRating(selectedRating) ?: 0,
                ratingInfo = ratingInfo,
                hasError = if (reviews.isEmpty()) EmployeeDetailsError.REVIEWS else EmployeeDetailsError.NONE,
                nextPageToken = nextToken,
                serviceIds = employeeDetails.serviceIds,
                bookingFlowTarget = model.preferredStepForButton ?: if (employeeDetails.serviceIds.size > 1) BookingFlowRoute.SelectServices else BookingFlowRoute.ConfirmSelectedServices,
                loadingState = LoadingState.NONE
            )
        }
    }

    /**
     * Builds but does not assign a state, copying uiState as it is when the response arrives. On
     * success it appends the new page to existingReviews and stores the new token and filter,
     * leaving hasError as it was. On failure it keeps the reviews and token and sets MORE_REVIEWS.
     */
    private suspend fun loadReviews(
        existingReviews: List<AuthoredReview>,
        selectedRating: Int?,
        nextToken: String?
    ): EmployeeUiState {
        val reviewsResult = repository.employeeService.getEmployeeReviews(
            placeId = model.placeId,
            employeeId = model.employeeId,
            rating = selectedRating,
            hash = nextToken
        )
        return if (reviewsResult is NetworkResult.Success) {
            val reviewSlice = reviewsResult.value
            val newNextToken = reviewSlice.nextToken
            val newReviews = reviewSlice.authoredReviews.map {
                it.withReplyAuthorProfileImageURL(model.profileImageURL)
            }
            uiState.copy(
                reviews = existingReviews + newReviews,
                nextPageToken = newNextToken,
                selectedRating = selectedRating,
                loadingState = LoadingState.NONE
            )
        } else {
            uiState.copy(
                hasError = EmployeeDetailsError.MORE_REVIEWS,
                loadingState = LoadingState.NONE
            )
        }
    }

    fun changeSelectedRating(
        selectedRating: Int?
    ) {
        // Passing an empty list and a null token makes the filtered first page replace the current
        // reviews instead of extending them.
        viewModelScope.launch {
            this@EmployeeViewModel.uiState = workAtLeast(400) {
                loadReviews(
                    existingReviews = listOf(),
                    selectedRating = selectedRating,
                    nextToken = null
                )
            }
        }
    }

    /**
     * Replaces the state with the one the reducer builds from the current state.
     */
    fun setState(reducer: EmployeeUiState.() -> EmployeeUiState) {
        uiState = uiState.reducer()
    }

    fun loadMoreReviews(nextToken: String?) {
        viewModelScope.launch {
            // Keeps the current reviews and rating filter and appends the page for the token the
            // caller passes in.
            this@EmployeeViewModel.uiState = loadReviews(uiState.reviews, uiState.selectedRating, nextToken)
        }
    }

}
