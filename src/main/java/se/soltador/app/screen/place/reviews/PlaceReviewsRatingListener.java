/*
 * Runs when given a RatingDataPoint. It clears the shared rating-count map, works out the new
 * rating filter, and resets the view model's UI state to an empty LOADING list with counts for
 * that filter. It then starts ChangeSelectedRatingJob on the view model's coroutine scope.
 */
package se.soltador.app.screen.place.reviews;

import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import se.soltador.design.model.RatingDataPoint;
import se.soltador.design.model.StarCounts;
import se.soltador.design.mp.components.util.LoadingState;

public final class PlaceReviewsRatingListener implements Function1 {
    public final SnapshotStateMap $ratingCounts;
    public final PlaceReviewsViewModel $viewModel;

    public PlaceReviewsRatingListener(SnapshotStateMap $ratingCounts, PlaceReviewsViewModel viewModel) {
        this.$ratingCounts = $ratingCounts;
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        int rating = ((RatingDataPoint) p1).getRating();
        // Because the map is cleared first, its counts are dropped for every selection, including
        // one that clears the filter.
        this.$ratingCounts.clear();
        PlaceReviewsViewModel viewModel = this.$viewModel;
        PlaceReviewsModel reviewsModel = viewModel.getModel();
        Integer selectedRating = viewModel.getUiState().getSelectedRating();
        // Selecting the rating that is already selected clears the filter
        Integer newRating = selectedRating != null && selectedRating.intValue() == rating ? null : Integer.valueOf(rating);
        PlaceReviewsUiState uiState = viewModel.getUiState();
        EmptyList emptyReviews = EmptyList.INSTANCE;
        LoadingState newLoadingState = LoadingState.LOADING;
        // countForRating receives newRating, which is null when the filter is cleared; with 4
        // selected, tapping 4 gives null, and tapping 5 gives 5.
        int count = reviewsModel.getPlaceInfo().getPlaceRatingCounts().countForRating(newRating);
        StarCounts starCounts = reviewsModel.getPlaceInfo().getPlaceReviewCount();
        // When there is no review-count object, starCount is 0 instead of a lookup.
        int starCount = starCounts != null ? starCounts.countForRating(newRating) : 0;
        // Reviews are emptied and the state set to LOADING before
        // ChangeSelectedRatingJob is handed the new rating on the view model's scope.
        viewModel.setUiState(uiState.copy(uiState.getRatingInfo(), emptyReviews, uiState.getEmployeeClickableMap(), uiState.getEmployeeBookableMap(), count, starCount, newRating, uiState.getCurrentReviews(), uiState.getNextPageToken(), uiState.getHasError(), uiState.getInteraction(), newLoadingState));
        // The launched block builds a fresh ChangeSelectedRatingJob from the view model and
        // newRating and invokes it with the coroutine's continuation. invoke does not wait for the
        // job and returns Unit straight after the launch.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ChangeSelectedRatingJob(viewModel, newRating).invoke(continuation));
        return Unit.INSTANCE;
    }
}
