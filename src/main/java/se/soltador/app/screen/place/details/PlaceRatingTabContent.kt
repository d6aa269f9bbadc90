/*
 * Renders the ratings tab. `PlaceRatingTabContent` puts a padded, shadowed card in a lazy list
 * item, and `PlaceRatingCardContent` fills it with the rating summary (if any), one expandable
 * card per review, and an optional show-more button. All taps are reported through callbacks.
 * Expansion state is only read from `state.reviewExpandedStates`, so the caller has to update it.
 */
package se.soltador.app.screen.place.details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.model.AuthoredReview
import se.soltador.app.common.model.subjectEmployeeId
import se.soltador.app.prod.R
import se.soltador.design.components.Card
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.model.RatingInfo
import se.soltador.design.mp.components.card.ExpandableReviewCard
import se.soltador.design.mp.components.rating.MPRatingScoreCard
import se.soltador.design.theme.BokaTheme

@Composable
fun LazyItemScope.PlaceRatingTabContent(
    state: PlaceRatingTabUiState,
    onShowMoreClick: (RatingInfo) -> Unit,
    employeeClickableMap: Map<Int?, Boolean>,
    onReviewPrimaryClick: (AuthoredReview) -> Unit,
    onReviewSecondaryClick: (AuthoredReview) -> Unit,
) {
    Card(
        modifier = Modifier.padding(BokaTheme.spacing.medium),
        elevation = BokaTheme.shadows.small
    ) {
        PlaceRatingCardContent(
            state,
            onShowMoreClick,
            employeeClickableMap,
            onReviewPrimaryClick,
            onReviewSecondaryClick
        )
    }
}

@Composable
fun ColumnScope.PlaceRatingCardContent(
    state: PlaceRatingTabUiState,
    onShowMoreClick: (RatingInfo) -> Unit,
    employeeClickableMap: Map<Int?, Boolean>,
    onReviewPrimaryClick: (AuthoredReview) -> Unit,
    onReviewSecondaryClick: (AuthoredReview) -> Unit,
) {
    val ratingInfo = state.ratingInfo
    val reviews = state.reviews
    // A tap on a rating row shows all reviews, as the show-more button does.
    ratingInfo?.let {
        // `selectedRating` is always null here, so no rating row is shown as selected.
        MPRatingScoreCard(
            ratingInfo = it,
            spacing = BokaTheme.spacing.medium,
            selectedRating = null,
            onRatingClicked = { _ -> onShowMoreClick(it) },
        )
    }
    val resources = LocalResources.current
    reviews.forEachIndexed { index, authoredReview ->
        val isExpanded = state.reviewExpandedStates[authoredReview.id] == true
        // The map has nullable keys, so a review whose `subjectEmployeeId` is null is clickable
        // only if the map holds a null key set to true.
        val isEmployeeClickable = employeeClickableMap[authoredReview.subjectEmployeeId] == true
        // The primary action is only offered when the reviewed employee is enabled in the map
        val primaryClick: (() -> Unit)? =
            if (isEmployeeClickable) { { onReviewPrimaryClick(authoredReview) } } else null
        ExpandableReviewCard(
            modifier = Modifier.padding(
                top = if (index == 0) (BokaTheme.spacing.medium) else (BokaTheme.spacing.medium / 2),
                bottom = if (index == reviews.lastIndex) (BokaTheme.spacing.medium) else (BokaTheme.spacing.medium / 2)
            ),
            presentable = authoredReview.toAuthoredReviewPresentable(resources),
            expanded = isExpanded,
            onReviewExpanded = { onReviewSecondaryClick(authoredReview) },
            onTargetClick = primaryClick,
        )
    }
    // The button needs `ratingInfo` because its callback takes it, so `hasMoreReviews` alone does
    // not show it.
    if (state.hasMoreReviews && ratingInfo != null) {
        val text = stringResource(id = R.string.show_more_reviews)
        PrimaryButton(
            text = text,
            size = ButtonSize.MEDIUM,
            onClick = { onShowMoreClick(ratingInfo) },
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
    }
}
