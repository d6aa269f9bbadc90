/*
 * Holds the state of a place's reviews screen and fills it from the reviews repository. On
 * creation it copies counts and maps from the model into the state, starts a coroutine that
 * fetches the first page of reviews, and logs a screen-shown analytics event that reads its
 * figures back out of the current state. loadReviews builds, but does not publish, a new state for
 * a rating, and callers such as ChangeSelectedRatingJob pass its result to setUiState. All state
 * lives in one Compose MutableState, read through getUiState.
 */
package se.soltador.app.screen.place.reviews

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.common.model.AuthoredReview
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.withReplyAuthorProfileImageURL
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.place.allreviews.v2.AllReviewsError
import se.soltador.app.screen.place.common.ReviewsAnalytics
import se.soltador.app.screen.place.common.ReviewsAnalyticsDataSource
import se.soltador.app.utils.AnalyticsUtils
import se.soltador.design.model.StarCounts
import se.soltador.design.mp.components.util.LoadingState

class PlaceReviewsViewModel(
    val model: PlaceReviewsModel,
    val repository: ReviewsRepository,
    analyticsManager: AnalyticsManager,
) :
    ViewModel() {

    /**
     * Starts in INITIAL_LOADING with no reviews, zero counts and a null page token; the unnamed
     * listOf() fills the eighth constructor parameter.
     */
    private val uiState: MutableState<PlaceReviewsUiState> = mutableStateOf(
        PlaceReviewsUiState(
            ratingInfo = model.ratingInfo,
            reviews = listOf(),
            employeeClickableMap = mapOf(),
            employeeBookableMap = mapOf(),
            totalRatingCount = 0,
            totalReviewCount = 0,
            selectedRating = null,
            listOf(),
            nextPageToken = null,
            hasError = AllReviewsError.NONE,
            interaction = null,
            loadingState = LoadingState.INITIAL_LOADING
        )
    )

    init {
        // Answers analytics queries from the live uiState rather than a snapshot, so each call
        // sees whatever counts and score are current at that moment.
        val dataSource = object : ReviewsAnalyticsDataSource {
            override fun getCompanyInfo(): CompanyInfoAnalytics? {
                return model.placeInfo.companyInfoAnalytics
            }

            override fun getTotalReviewCount(): Int? {
                return uiState.value.totalReviewCount
            }

            override fun getRatingScoreText(): String? {
                return uiState.value.ratingInfo.formattedScore
            }

            override fun getTotalRatingCount(): Int? {
                return uiState.value.totalRatingCount
            }

        }

        val analytics: ReviewsAnalytics = PlaceReviewsAnalytics(
            analyticsManager = analyticsManager,
            analyticsDataSource = dataSource
        )

        // Both counts follow the model's selected rating; a null placeReviewCount makes
        // totalReviewCount 0 instead of failing.
        val totalRatingCount = model.placeInfo.placeRatingCounts.countForRating(model.selectedRating)
        val starCounts: StarCounts? = model.placeInfo.placeReviewCount
        val totalReviewCount = starCounts?.countForRating(model.selectedRating) ?: 0

        setUiState(
            uiState.value.copy(
                employeeClickableMap = model.employeeClickableMap,
                employeeBookableMap = model.employeeBookableMap,
                totalRatingCount = totalRatingCount,
                totalReviewCount = totalReviewCount,
                selectedRating = model.selectedRating
            )
        )

        viewModelScope.launch {
            // nextPageToken is still null here, because the update above leaves it unchanged, so
            // this request asks for the first page.
            val reviewsResult =
                repository.getReviews(
                    placeId = model.placeInfo.placeId,
                    pageToken = uiState.value.nextPageToken,
                    rating = model.selectedRating,
                    hideAssociatedEmployee = !model.showAssociatedEmployeeOnReview,
                )

            // On success, each review's reply gets the place's profile image URL, and the returned
            // token is kept for the next page.
            val newState = if (reviewsResult is NetworkResult.Success) {
                uiState.value.copy(
                    reviews = reviewsResult.value.authoredReviews.map {
                        it.withReplyAuthorProfileImageURL(model.placeInfo.profileImageURL)
                    },
                    nextPageToken = reviewsResult.value.nextToken,
                    hasError = AllReviewsError.NONE,
                    loadingState = LoadingState.NONE
                )
            } else {
                // On failure the review list stays empty and the error is REVIEWS, the first-batch
                // kind.
                uiState.value.copy(
                    hasError = AllReviewsError.REVIEWS,
                    loadingState = LoadingState.NONE
                )
            }

            setUiState(newState)
        }

        // Screen-shown event with company info, rating score, number of ratings and number of reviews
        val analyticsDataSource = analytics.dataSource
        // The fetch above never changes the counts or the score, so these reads return the values
        // set from the model, whether or not the fetch has finished.
        val companyInfo = analyticsDataSource.getCompanyInfo()
        analyticsManager.logScreenEvent(
            Analytic.Event.SCREEN_SHOWN,
            Analytic.Screen.COMPANY_REVIEWS,
            *(if (companyInfo != null) with(AnalyticsUtils) { companyInfo.companyEntities() } else emptyArray<AnalyticEntity>()),
            AnalyticsUtils.ratingsAverageEntity(analyticsDataSource.getRatingScoreText()),
            AnalyticsUtils.numberOfRatingsEntity(analyticsDataSource.getTotalRatingCount()),
            AnalyticEntity(Analytic.Property.NUMBER_OF_REVIEWS, analyticsDataSource.getTotalReviewCount()!!)
        )
    }

    /**
     * Always fetches from the first page, since pageToken is null, and appends the result to
     * prevReviews: with 3 previous reviews and 5 fetched, reviews holds 8. The state is built from
     * the current uiState and only returned, so the caller must pass it to setUiState.
     */
    suspend fun loadReviews(
        prevReviews: List<AuthoredReview>,
        rating: Int?,
        isFirstBatch: Boolean
    ): PlaceReviewsUiState {
        val newReviewsResult =
            repository.getReviews(
                placeId = model.placeInfo.placeId,
                pageToken = null,
                rating = rating,
                hideAssociatedEmployee = !model.showAssociatedEmployeeOnReview,
            )

        return if (newReviewsResult is NetworkResult.Success) {
            uiState.value.copy(
                nextPageToken = newReviewsResult.value.nextToken,
                reviews = prevReviews.plus(
                    newReviewsResult.value.authoredReviews.map {
                        it.withReplyAuthorProfileImageURL(model.placeInfo.profileImageURL)
                    }
                ),
                hasError = AllReviewsError.NONE,
                loadingState = LoadingState.NONE
            )
        } else {
            // A failed fetch keeps the current reviews and sets REVIEWS when isFirstBatch is true,
            // otherwise MORE_REVIEWS.
            uiState.value.copy(
                hasError = if (isFirstBatch) AllReviewsError.REVIEWS else AllReviewsError.MORE_REVIEWS,
                loadingState = LoadingState.NONE
            )
        }
    }

    /**
     * Assigning the MutableState value is what notifies Compose readers of the change.
     */
    fun setUiState(newState: PlaceReviewsUiState) {
        uiState.value = newState
    }

    fun getUiState(): PlaceReviewsUiState {
        return uiState.value
    }
}
