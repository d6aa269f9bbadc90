/*
 * A parcelable record of one rating value with its count and ratio.
 */
package se.soltador.design.components.rating

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RatingDataPoint(
    val rating: Int,
    val count: Int,
    val ratio: Float,
) : Parcelable
