package se.soltador.app.screen.place.allreviews.v2

/**
 * Which load of the reviews list failed: none, the first page (the list shows an error) or a later
 * page (a message shows and the loaded reviews stay).
 */
enum class AllReviewsError {
    NONE,
    REVIEWS,
    MORE_REVIEWS,
}
