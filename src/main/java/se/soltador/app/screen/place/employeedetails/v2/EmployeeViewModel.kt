/*
 * Loads one employee's details and first page of reviews when the ViewModel is created, and keeps
 * everything the screen shows in a single Compose state value. The init block tracks the screen,
 * fetches details, and fetches reviews only after the details succeed, then merges both into one
 * state copy. loadReviews builds a later state without applying it. changeSelectedRating uses it
 * to replace the list, and loadMoreReviews uses it to append. The analytics object reads counts
 * and score from the current state each time it asks, so it reports whatever has loaded so far.
 */
package se.soltador.app.screen.place.employeedetails.v2

import se.soltador.app.screen.place.employeedetails.EmployeeDetailsError
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.common.core.utils.withMinimumDelay
import se.soltador.app.common.model.AuthoredReview
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.toAuthoredReview
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.booking.BookingFlowManager
import se.soltador.app.repository.employee.EmployeeRepository
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.place.common.ReviewsAnalyticsDataSource
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsAnalytics
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.design.components.rating.StarCounts
import se.soltador.design.components.rating.buildRatingInfo
import se.soltador.design.mp.components.util.LoadingState

class EmployeeViewModel(
    val model: EmployeeDetailsModel,
    private val repository: EmployeeRepository,
    val bookingFlowManager: BookingFlowManager,
    analyticsManager: AnalyticsManager,
) : ViewModel() {

    /**
     * Written only when the details fetch succeeds, and read once right after to derive the total
     * rating count; it stays null if details fail.
     */
    private var ratingCounts: StarCounts? = null
    /**
     * Same lifecycle as ratingCounts; it gives the total review count, which can differ from the
     * rating total.
     */
    private var reviewCounts: StarCounts? = null

    /**
     * Arguments are positional, so their order must match the EmployeeUiState constructor. The
     * screen starts in INITIAL_LOADING with only the name from the model and everything else
     * empty, zero or null.
     */
    private val uiState = mutableStateOf(
        EmployeeUiState(
            model.employeeName, false, null, null, emptyList(), null, emptyList(), 0, 0, null, null, false,
            EmployeeDetailsError.NONE, null, emptyList(), LoadingState.INITIAL_LOADING,
        ),
    )
    fun getUiState() = uiState.value
    /**
     * Each call replaces the whole value, so callers build the new state with getUiState().copy to
     * keep the fields they do not change.
     */
    fun setUiState(state: EmployeeUiState) {
        uiState.value = state
    }

    /**
     * The anonymous data source reads uiState at call time. Before loading finishes it yields zero
     * counts and a null score text.
     */
    val analytics = EmployeeDetailsAnalytics(
        analyticsManager = analyticsManager,
        reviewsAnalyticsDataSource = object : ReviewsAnalyticsDataSource {
            override fun companyInfo(): CompanyInfoAnalytics = model.company
            override fun totalReviewCount(): Int = uiState.value.totalReviewCount
            override fun ratingScoreText(): String? = uiState.value.ratingInfo?.formattedScore
            override fun totalRatingCount(): Int = uiState.value.totalRatingCount
        },
    )

    init {
        // Sent once per ViewModel instance, before any network call.
        analyticsManager.track(
            Analytic.Event.SCREEN_SHOWN,
            Analytic.Screen.PERSON_DETAILS,
            *analytics.entities(),
        )

        viewModelScope.launch {
            val response = repository.api.fetchEmployeeDetails(model.company.companyId, model.employeeId)
            when (response) {
                is NetworkResult.Success -> {
                    val ratingSummary = response.data.ratingSummary
                    val ratingCounts = response.data.ratingCounts

                    // Rating info needs both the summary and the counts. If either is missing,
                    // ratingInfo stays null even when the other is present.
                    val info = if (ratingSummary != null && ratingCounts != null) {
                        buildRatingInfo(
                            ratingSummary.score,
                            ratingSummary.ratingCount,
                            ratingCounts,
                        )
                    } else {
                        null
                    }

                    // Runs only after the details call succeeds. It passes null for both rating
                    // and token, as changeSelectedRating(null) does for a fresh first page.
                    val reviewsResponse = repository.api.fetchReviews(model.company.companyId, model.employeeId, null, null)
                    val n: String?
                    val models: List<AuthoredReview>
                    when (reviewsResponse) {
                        is NetworkResult.Success -> {
                            n = reviewsResponse.data.nextToken
                            models = reviewsResponse.data
                                .authoredReviews
                                .map { it.toAuthoredReview(model.reviewsSource) }
                        }
                        else -> {
                            // A failed review fetch is treated like an empty page: no reviews and
                            // no next token.
                            n = null
                            models = emptyList()
                        }
                    }

                    this@EmployeeViewModel.ratingCounts = response.data.ratingCounts
                    reviewCounts = response.data.reviewCounts

                    // Totals fall back to 0 when counts are absent. The error is REVIEWS whenever
                    // the list is empty, so a successful response with zero reviews also sets it.
                    setUiState(
                        getUiState().copy(
                            name = response.data.aboutEmployee.name,
                            isBookable = model.isBookable,
                            jobTitle = response.data.aboutEmployee.jobTitle,
                            infoText = response.data.aboutEmployee.description,
                            certificates = response.data.certificates.orEmpty(),
                            imageUrl = response.data.aboutEmployee.avatarURL,
                            reviews = models,
                            totalRatingCount = this@EmployeeViewModel.ratingCounts?.countOf(rating = null) ?: 0,
                            totalReviewCount = reviewCounts?.countOf(rating = null) ?: 0,
                            ratingInfo = info,
                            error = if (models.isEmpty()) EmployeeDetailsError.REVIEWS else EmployeeDetailsError.NONE,
                            nextPageToken = n,
                            serviceIds = response.data.serviceIds,
                            loadingState = LoadingState.NONE,
                        ),
                    )
                }

                else -> {
                    // When details fail, reviews are not fetched and every field except error and
                    // loadingState keeps its initial value.
                    setUiState(
                        getUiState().copy(
                            error = EmployeeDetailsError.ABOUT,
                            loadingState = LoadingState.NONE,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Returns the next state without applying it. On success the fetched page goes after
     * existingReviews; on failure the current reviews are kept and MORE_REVIEWS is set.
     */
    private suspend fun loadReviews(
        existingReviews: List<AuthoredReview>,
        rating: Int?,
        nextToken: String?,
    ): EmployeeUiState {
        // The state is copied from getUiState() after the suspending fetch returns, so fields
        // changed meanwhile by other launches are carried over. Only reviews, token, rating and
        // loading state are replaced.
        return when (val reviewsResponse = repository.api.fetchReviews(model.company.companyId, model.employeeId, rating, nextToken)) {
            is NetworkResult.Success -> getUiState().copy(
                reviews = existingReviews + reviewsResponse.data.authoredReviews
                    .map { it.toAuthoredReview(model.reviewsSource) },
                nextPageToken = reviewsResponse.data.nextToken,
                selectedRating = rating,
                loadingState = LoadingState.NONE,
            )

            else -> getUiState().copy(
                error = EmployeeDetailsError.MORE_REVIEWS,
                loadingState = LoadingState.NONE,
            )
        }
    }

    /**
     * Passes an empty list and a null token, so the new filter's first page replaces the old
     * reviews instead of appending to them. The fetch is wrapped in withMinimumDelay with 400L.
     */
    fun changeSelectedRating(rating: Int?) {
        viewModelScope.launch {
            setUiState(withMinimumDelay(400L) { loadReviews(emptyList(), rating, null) })
        }
    }

    /**
     * The token comes from the caller rather than from the state's nextPageToken.
     */
    fun loadMoreReviews(nextToken: String?) {
        viewModelScope.launch {
            // Keeps the current selectedRating, so the next page follows the active filter and is
            // appended after the reviews already shown.
            setUiState(loadReviews(getUiState().reviews, getUiState().selectedRating, nextToken))
        }
    }
}
