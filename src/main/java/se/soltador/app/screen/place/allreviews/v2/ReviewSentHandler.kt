/*
 * Logs the sent review id, then flags uiState so the screen shows a thanks snackbar.
 */
package se.soltador.app.screen.place.allreviews.v2

class ReviewSentHandler(
    private val model: AllReviewsViewModel
) : (String) -> Unit {
    override fun invoke(reviewId: String) {
        model.analytics.trackReviewSent(reviewId)
        model.uiState = model.uiState.copy(showReviewSentMessage = true)
    }
}
