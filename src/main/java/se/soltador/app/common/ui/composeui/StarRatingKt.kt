/*
 * Renders a tappable row of rating stars and a read-only summary of an existing rating. StarRating
 * keeps the last tapped score in local state. Each star animates between an outlined and a filled
 * icon based on that score, and a one-second effect then resets it, so the fill shows only briefly
 * as tap feedback. The chosen score itself goes to the caller through onClick. BookingAlreadyRated
 * only displays a given integer rating, both as text and as a star row.
 */
package se.soltador.app.common.ui.composeui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import se.soltador.app.common.model.ReviewScore
import se.soltador.app.prod.R
import se.soltador.design.components.rating.ReviewStarRow
import se.soltador.design.theme.BokaTheme

/**
 * Size of each star's tap target; it is also multiplied by the entry count to size the caption row
 * under the stars, so its two labels line up with the outer stars.
 */
val StarSize = 56.dp

@Composable
fun StarRating(isFirst: Boolean, onClick: (score: ReviewScore) -> Unit, modifier: Modifier) {
    // Null means no star is highlighted; this state is local feedback only, and the chosen score
    // is not kept here after it resets.
    var lastTappedScore by remember { mutableStateOf<ReviewScore?>(null) }

    // Clear the highlighted stars shortly after a tap
    if (lastTappedScore != null) {
        // The effect enters composition when the score turns non-null and leaves when the score is
        // cleared; because the Unit key never changes, another tap inside the second does not
        // restart the delay.
        LaunchedEffect(Unit) {
            delay(1000L)
            lastTappedScore = null
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The first variant uses larger, start-aligned heading text, wider spacing above the stars
        // and the caption row below; other variants get a smaller, secondary-coloured, centered
        // heading.
        if (isFirst) {
            Text(
                stringResource(R.string.my_bookings_give_rating),
                style = BokaTheme.typography.text.l,
                textAlign = TextAlign.Start,
            )
        } else {
            Text(
                stringResource(R.string.my_bookings_give_rating),
                color = BokaTheme.colors.text.secondary,
                style = BokaTheme.typography.text.m,
                textAlign = TextAlign.Center,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = if (isFirst) BokaTheme.spacing.extraLarge else BokaTheme.spacing.small),
            horizontalArrangement = Arrangement.Center,
        ) {
            // Each entry's target state is true when it sorts at or below the tapped score, so
            // tapping the third entry fills the first three and leaves the rest outlined; with
            // nothing tapped, all are false.
            ReviewScore.entries.forEach { reviewScore ->
                AnimatedContent(
                    targetState = lastTappedScore?.let { reviewScore <= it } ?: false,
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    label = "Star animation",
                ) { isShadow ->
                    Box(
                        modifier = Modifier
                            .size(StarSize)
                            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                                // Setting the score before calling onClick triggers the fill and
                                // the reset effect even if the caller does nothing with the score.
                                lastTappedScore = reviewScore
                                onClick(reviewScore)
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        // Unspecified tint draws the drawable's own colours rather than tinting it
                        // with the content colour.
                        Icon(
                            painter = painterResource(if (isShadow) R.drawable.ic_star_filled else R.drawable.ic_star),
                            contentDescription = null,
                            tint = Color.Unspecified,
                        )
                    }
                }
            }
        }
        if (isFirst) {
            // With five entries the row is 5 × 56dp = 280dp wide, matching the star row, so
            // SpaceBetween places the labels under the first and last stars.
            Row(
                modifier = Modifier
                    .width(StarSize * ReviewScore.entries.size)
                    .padding(top = BokaTheme.spacing.small),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    stringResource(R.string.booking_rating_star1),
                    style = BokaTheme.typography.text.s,
                    textAlign = TextAlign.Center,
                )
                Text(
                    stringResource(R.string.booking_rating_star5),
                    style = BokaTheme.typography.text.s,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Composable
fun BookingAlreadyRated(rating: Int, modifier: Modifier = Modifier) {
    // The rating is formatted into the label string and passed as a float to the star row; nothing
    // here takes input.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(BokaTheme.spacing.large),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.booking_already_rated, rating),
            modifier = Modifier,
            color = BokaTheme.colors.text.secondary,
            style = BokaTheme.typography.text.m,
        )
        ReviewStarRow(
            score = rating.toFloat(),
        )
    }
}
