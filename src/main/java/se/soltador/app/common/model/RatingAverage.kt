package se.soltador.app.common.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * canBeDisplayed is fixed at construction from ratingCount, e.g. count 4 hides the score. It is
 * recomputed when unparceled.
 */
@Keep
@Parcelize
data class RatingAverage(
    @JsonProperty("score")
    val score: Float,
    @JsonProperty("count")
    val ratingCount: Int = 0,
    @JsonProperty("reviewCount")
    val reviewCount: Int = 0,
) : Parcelable {
    // An average is only shown once it is based on at least five ratings.
    val canBeDisplayed = ratingCount >= 5
}
