package se.soltador.app.common.general

import se.soltador.app.common.model.RatingAverage

/**
 * Declared as an object, so any members are shared app-wide without instances.
 */
object GeneralHelper {
    /** A rating is shown only when there is a summary with at least one rating. */
    fun isRatingAvailable(ratingSummary: RatingAverage?): Boolean =
        ratingSummary != null && ratingSummary.ratingCount > 0
}
