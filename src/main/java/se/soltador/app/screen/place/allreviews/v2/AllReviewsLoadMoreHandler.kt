/*
 * Function object that hands each pagination cursor straight to the view model's loadMoreReviews.
 */
package se.soltador.app.screen.place.allreviews.v2

class AllReviewsLoadMoreHandler(
    private val model: AllReviewsViewModel
) : (String) -> Unit {
    override fun invoke(cursor: String) {
        model.loadMoreReviews(cursor)
    }
}
