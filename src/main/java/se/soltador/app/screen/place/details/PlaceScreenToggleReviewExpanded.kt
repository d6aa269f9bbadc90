/*
 * Flips the expanded state of one review in the rating state. A review id with no entry counts as
 * collapsed, so the first toggle expands it. The result is stored as a new read-only map.
 */
package se.soltador.app.screen.place.details

internal class PlaceScreenToggleReviewExpanded(
    private val viewModel: PlaceViewModel,
) : (String) -> Unit {

    override fun invoke(reviewId: String) {
        val stateContainer = viewModel.ratingState
        val contentState = stateContainer.value
        val reviewExpandedStates = contentState.reviewExpandedStates
        val isExpanded = reviewExpandedStates[reviewId] ?: false
        stateContainer.value = contentState.copy(
            reviewExpandedStates = reviewExpandedStates.toMutableMap().apply {
                put(reviewId, !isExpanded)
            }.toMap()
        )
    }

}
