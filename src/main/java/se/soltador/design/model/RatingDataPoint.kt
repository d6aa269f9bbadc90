/*
 * One star level's rating count and its share of all ratings, parcelable.
 */
package se.soltador.design.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RatingDataPoint(
    val rating: Int,
    val count: Int,
    val ratio: Float,
) : Parcelable
