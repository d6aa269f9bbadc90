/*
 * Shows a rating as a large formatted score, a localized "of" word and a fixed "5", with a line
 * below giving the rating count in a smaller secondary-colored style. It reads only formattedScore
 * and ratingCount from ratingInfo, and takes its spacing, typography and colors from BokaTheme.
 */
package se.soltador.design.mp.components.rating

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import se.soltador.app.prod.R
import se.soltador.design.model.RatingInfo
import se.soltador.design.theme.BokaTheme

@Composable
fun RatingScore(
    ratingInfo: RatingInfo,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large),
    ) {
        // weight(1f) gives this column all the width left in the outer Row. That Row has this
        // single child, so its large spacedBy gap never shows.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Bottom alignment sets the small connector word level with the bottom of the large
            // score text, and the extra bottom padding on it raises it a little off that line.
            Row(
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small)
            ) {
                Text(
                    text = ratingInfo.formattedScore,
                    style = BokaTheme.typography.title.large
                )
                // Letter spacing is reset to 0.sp on a bold copy of the small title style, so only
                // this word differs from the theme style.
                Text(
                    text = stringResource(R.string.of),
                    modifier = Modifier.padding(bottom = BokaTheme.spacing.extraSmall),
                    style = BokaTheme.typography.title.small.copy(
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.sp
                    )
                )
                // The maximum is a literal "5" in the title style, not read from ratingInfo.
                Text(
                    text = "5",
                    style = BokaTheme.typography.title.large
                )
            }
            // ratingCount is passed as the format argument of rating_count_long, so the resource
            // decides the wording around the number.
            Text(
                text = stringResource(R.string.rating_count_long, ratingInfo.ratingCount),
                color = BokaTheme.colors.text.secondary,
                style = BokaTheme.typography.body.small
            )
        }
    }
}
