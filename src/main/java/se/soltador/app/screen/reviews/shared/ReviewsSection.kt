package se.soltador.app.screen.reviews.shared

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.LaunchedEffect
import se.soltador.app.common.model.AuthoredReview

/**
 * The reviews as list items, one card each. While a page loads a spinner follows them; otherwise,
 * when there is a next page, reaching the end of the list asks onLoadMore for it.
 */
fun LazyListScope.reviewsSection(
    reviews: List<AuthoredReview>,
    totalRatingsCount: Int,
    totalReviewCount: Int,
    isLoading: Boolean,
    nextPageToken: String?,
    onLoadMore: (String?) -> Unit,
    selectedRating: Int?,
    reactionHolder: Map<Any, Boolean>,
) {
    val item = ReviewsSectionItemContent(reviews, reactionHolder)
    items(reviews.size) { index -> item(this, index) }
    if (isLoading) {
        item { ComposableSingletonsReviewSection.reviewSectionComposable() }
    } else if (nextPageToken != null) {
        item { LaunchedEffect(nextPageToken) { onLoadMore(nextPageToken) } }
    }
}
