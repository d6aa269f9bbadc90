/*
 * Draws five stars in a row for a rating: full stars up to its whole part, one partly filled star
 * for any fraction, and the rest empty.
 */
package se.soltador.design.components.rating

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import se.soltador.design.theme.BDTheme

@Composable
fun StarRow(
    rating: Float,
    color: Color = BDTheme.colors.ratingStar,
) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        for (i in 1..5) {
            val starRating = rating.toInt()

            when {
                starRating >= i -> TintedStarIcon(true, color = color)
                rating != 0f && starRating == i - 1 && rating > starRating -> {
                    // The fill equals the fractional part, so rating 3.4 gives star 4 a fill of 1
                    // - (4 - 3.4) = 0.4.
                    PartialStarIcon((1 - (i - rating)), color = color)
                }
                else -> TintedStarIcon(false, color = color)
            }
        }
    }
}
