/*
 * Loads a place's reviews page by page from ReviewsRepository and exposes them as
 * Compose-observable AllReviewsUiState. The init block fetches the first page for the model's
 * rating, copies counts and employee maps from the model, then merges in the reviews or an error.
 * loadReviews only builds a new state from the current one, and the rating, paging and retry
 * actions assign its result. The analytics data source reads uiState lazily, so it always sees the
 * latest counts.
 */
package se.soltador.app.screen.place.allreviews.v2

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.common.core.utils.withDelay
import se.soltador.app.common.model.AuthoredReview
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.withProfileImageUrl
import se.soltador.app.repository.reviews.v2.ReviewsRepository
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.place.allreviews.AllReviewsAnalytics
import se.soltador.app.screen.place.allreviews.AllReviewsModel
import se.soltador.app.screen.place.common.ReviewsAnalyticsDataSource
import se.soltador.design.util.LoadingState

class AllReviewsViewModel(
    private val model: AllReviewsModel,
) : ViewModel() {

    private val repository = ReviewsRepository()

    /**
     * The two unnamed arguments are positional, so they must stay in the constructor's parameter
     * order. Loading starts as INITIAL_LOADING and stays so until the init fetch finishes.
     */
    internal var uiState: AllReviewsUiState by mutableStateOf(
        AllReviewsUiState(
            ratingInfo = model.ratingInfo,
            reviews = emptyList(),
            employeeClickableMap = emptyMap(),
            employeeBookableMap = emptyMap(),
            totalRatingCount = 0,
            totalReviewCount = 0,
            selectedRating = null,
            emptyList(),
            nextPageToken = null,
            hasError = AllReviewsError.NONE,
            showReviewSentMessage = false,
            null,
            loadingState = LoadingState.INITIAL_LOADING,
        ),
    )

    /**
     * The counts and place name are read from uiState at call time. Before init assigns them, they
     * report 0 and the model's initial ratingInfo.
     */
    private val analytics: AllReviewsAnalytics = AllReviewsAnalytics(
        appAnalytics = DependencyProvider.analyticsManager,
        dataSource = object : ReviewsAnalyticsDataSource {
            override fun getCompanyInfo() = CompanyInfoAnalytics(
                placeId = model.placeInfo.placeId,
                name = model.placeInfo.placeName,
                source = model.placeInfo.placeSource,
            )
            override fun getTotalReviewCount(): Int? = uiState.totalReviewCount
            override fun getPlaceName(): String = uiState.ratingInfo.placeName
            override fun getTotalRatingCount(): Int? = uiState.totalRatingCount
        },
    )

    init {
        viewModelScope.launch {
            // nextPageToken is still null here because the initial state sets it so, which makes
            // this request fetch the first page.
            val reviewsResponse = repository.getReviews(
                placeId = model.placeInfo.placeId,
                nextPageToken = uiState.nextPageToken,
                rating = model.selectedRating,
                hideReviewerName = model.showAssociatedEmployeeOnReview.not(),
            )

            // Counts and maps are applied once the request returns, whether or not it succeeded,
            // so a failed load still shows totals. A null placeReviewCount gives 0.
            uiState = uiState.copy(
                employeeClickableMap = model.employeeClickableMap,
                employeeBookableMap = model.employeeBookableMap,
                totalRatingCount = model.placeInfo.placeRatingCounts.countOf(model.selectedRating),
                totalReviewCount = model.placeInfo.placeReviewCount?.countOf(model.selectedRating) ?: 0,
                selectedRating = model.selectedRating,
            )

            // Each branch copies the state just written above, so the counts and maps carry over
            // into the final state.
            uiState = if (reviewsResponse is NetworkResult.Success) {
                val reviews = reviewsResponse.data.authoredReviews.map { review ->
                    review.withProfileImageUrl(profileImageUrl = model.placeInfo.profileImageUrl)
                }
                uiState.copy(
                    reviews = reviews,
                    nextPageToken = reviewsResponse.data.nextToken,
                    hasError = AllReviewsError.NONE,
                    loadingState = LoadingState.NONE,
                )
            } else {
                uiState.copy(
                    hasError = AllReviewsError.REVIEWS,
                    loadingState = LoadingState.NONE,
                )
            }
        }
    }

    /**
     * The state is returned rather than assigned, and it is copied from uiState as it is when the
     * response arrives. On failure the reviews and page token stay as they were, and the error is
     * REVIEWS for an initial load or MORE_REVIEWS otherwise.
     */
    suspend fun loadReviews(existingReviews: List<AuthoredReview>, rating: Int?, nextToken: String?, isLoadingInitial: Boolean): AllReviewsUiState {
        val response = repository.getReviews(
            placeId = model.placeInfo.placeId,
            nextPageToken = nextToken,
            rating = rating,
            hideReviewerName = model.showAssociatedEmployeeOnReview.not(),
        )

        return if (response is NetworkResult.Success) {
            uiState.copy(
                // Already loaded reviews come first, followed by the newly loaded ones
                reviews = existingReviews + response.data.authoredReviews.map { review ->
                    review.withProfileImageUrl(profileImageUrl = model.placeInfo.profileImageUrl)
                },
                nextPageToken = response.data.nextToken,
                hasError = AllReviewsError.NONE,
                loadingState = LoadingState.NONE,
            )
        } else {
            uiState.copy(
                hasError = if (isLoadingInitial) AllReviewsError.REVIEWS else AllReviewsError.MORE_REVIEWS,
                loadingState = LoadingState.NONE,
            )
        }
    }

    /**
     * The request is wrapped in withDelay with 400 ms. Passing no existing reviews and a null
     * token restarts paging for the new rating. The totals and selectedRating are then set on the
     * result, even on failure.
     */
    fun changeSelectedRating(targetSelectedRating: Int?) {
        viewModelScope.launch {
            uiState = withDelay(delayMillis = 400) {
                loadReviews(
                    existingReviews = emptyList(),
                    rating = targetSelectedRating,
                    nextToken = null,
                    isLoadingInitial = false,
                )
            }.copy(
                totalRatingCount = model.placeInfo.placeRatingCounts.countOf(targetSelectedRating),
                totalReviewCount = model.placeInfo.placeReviewCount?.countOf(targetSelectedRating) ?: 0,
                selectedRating = targetSelectedRating,
            )
        }
    }

    /**
     * New pages are appended to the reviews held when this is called, using the currently selected
     * rating. For example, 20 loaded plus a page of 20 gives 40.
     */
    fun loadMoreReviews(nextPageToken: String?) {
        viewModelScope.launch {
            uiState = loadReviews(
                existingReviews = uiState.reviews,
                rating = uiState.selectedRating,
                nextToken = nextPageToken,
                isLoadingInitial = false,
            )
        }
    }

    /**
     * Switching to INITIAL_LOADING first lets the UI show loading while the request is pending.
     * The reload uses model.selectedRating rather than uiState.selectedRating and starts from an
     * empty list.
     */
    fun tryAgain() {
        viewModelScope.launch {
            uiState = uiState.copy(
                loadingState = LoadingState.INITIAL_LOADING,
            )

            uiState = loadReviews(
                existingReviews = emptyList(),
                rating = model.selectedRating,
                nextToken = null,
                isLoadingInitial = true,
            )
        }
    }
}
