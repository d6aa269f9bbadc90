/*
 * Renders a rating breakdown with one row per rating entry, each showing the score, stars, a
 * proportion bar and a count, and can place a summary above it. MPRatingScoreCardWithSummary
 * stacks RatingScore above MPRatingScoreCard. MPRatingScoreCard measures one shared count-column
 * width and passes it, with the selection state, to every RatingDataPointRow. The caller owns
 * selectedRating: null shows every row in full colour, while a rating value dims the other rows
 * and outlines the matching one. A row click goes through rememberThrottledClick and reports that
 * row's RatingDataPoint back to the caller.
 */
package se.soltador.design.mp.components.rating

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.soltador.design.components.rating.ReviewStarRow
import se.soltador.design.model.RatingDataPoint
import se.soltador.design.model.RatingInfo
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.util.rememberThrottledClick

@Composable
fun MPRatingScoreCard(
    ratingInfo: RatingInfo,
    spacing: Dp,
    selectedRating: Int?,
    onRatingClicked: (RatingDataPoint) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Width that fits the widest possible count label, so all rows line up
    val textMeasurer = rememberTextMeasurer()
    // Measures a string of maxCountDigits nines in the body style, so a value of 3 measures "
    // (999)". The leading space adds a little slack beyond the "($count)" text that the rows draw.
    val textLayoutResult = textMeasurer.measure(
        text = " (" + "9".repeat(ratingInfo.maxCountDigits) + ")",
        style = BDTheme.typography.body,
    )


    // Converts the measured pixel width to dp with the current density, because Modifier.width in
    // the rows takes dp.
    val countWidth =
        with(LocalDensity.current) { textLayoutResult.size.width.toDp() }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With selectedRating null, every row gets selected = true and highlighted = false. With
        // selectedRating 4, only the row whose rating is 4 gets both flags true, and all other
        // rows get both false and render dimmed.
        ratingInfo.ratings.forEach { ratingDataPointInfo ->
            RatingDataPointRow(
                score = ratingDataPointInfo.rating,
                count = ratingDataPointInfo.count,
                ratio = ratingDataPointInfo.ratio,
                selected = if (selectedRating != null) selectedRating == ratingDataPointInfo.rating else true,
                highlighted = if (selectedRating != null) selectedRating == ratingDataPointInfo.rating else false,
                countWidth = countWidth,
                spacing = spacing,
                onClick = { onRatingClicked(ratingDataPointInfo) },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Lays out one row: the score label and stars, then a bar that takes the leftover width, then the
 * fixed-width count. The selected flag drives colours, and the highlighted flag drives the border
 * and padding layout.
 */
@Composable
fun RatingDataPointRow(
    score: Int,
    count: Int,
    ratio: Float,
    selected: Boolean,
    highlighted: Boolean,
    countWidth: Dp,
    spacing: Dp,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Both branches inset the content horizontally by spacing + small in total, so the content
    // lines up whether or not a row is highlighted. With spacing 8 and small 4, both give 12. When
    // highlighted, the outer spacing sits outside the clickable bordered area.
    Row(
        modifier = modifier
            .then(
                if (highlighted) {
                    Modifier
                        .padding(horizontal = spacing, vertical = 0.dp)
                        .clickable(onClick = rememberThrottledClick(onClick))
                        .border(
                            4.dp,
                            BDTheme.colors.border,
                            BDTheme.shapes.mediumShape
                        )
                        .padding(
                            horizontal = BDTheme.spacing.small,
                            vertical = BDTheme.spacing.small,
                        )
                } else {
                    Modifier
                        .clickable(onClick = rememberThrottledClick(onClick))
                        .padding(
                            horizontal = BDTheme.spacing.small + spacing,
                            vertical = BDTheme.spacing.small,
                        )
                }
            ),
        horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Fixing the label width to spacing.large keeps the stars in the same column for every
            // score. Unselected rows draw the label at 20% alpha.
            Text(
                text = "$score", style = BDTheme.typography.label.copy(
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Top,
                        trim = LineHeightStyle.Trim.LastLineBottom
                    )
                ), color = if (selected) {
                    BDTheme.colors.textPrimary
                } else {
                    BDTheme.colors.textPrimary.copy(alpha = .2f)
                }, modifier = Modifier.width(BDTheme.spacing.large)

            )
            // Receives the row's score as a Float, and its filled state follows selected.
            ReviewStarRow(
                score = score.toFloat(),
                filled = selected
            )
        }
        // The track takes all width left after the label, stars and count through weight. Clipping
        // to CircleShape rounds its ends, and its height comes from the 4dp Spacer inside it.
        Box(
            modifier = Modifier.fillMaxWidth(1f).weight(1f).clip(CircleShape).background(
                color = if (selected) BDTheme.colors.neutral else BDTheme.colors.surface,
                RectangleShape
            )
        ) {
            // The fill covers the ratio fraction of the track, so a ratio of 0.25 fills a quarter
            // of it.
            Spacer(
                modifier = Modifier.fillMaxWidth(ratio)
                    .height(4.dp)
                    .background(
                        color = if (selected) BDTheme.colors.primary else BDTheme.colors.textDisabled,
                        shape = RectangleShape
                    )
            )

        }

        // Uses the shared countWidth with end alignment, so the counts and their closing
        // parentheses line up across rows.
        Text(
            text = "($count)", style = BDTheme.typography.body,
            textAlign = TextAlign.End,
            textDecoration = TextDecoration.Underline,
            color = BDTheme.colors.textSecondary,
            modifier = Modifier.width(countWidth)

        )


    }
}

@Composable
fun MPRatingScoreCardWithSummary(
    ratingInfo: RatingInfo,
    selectedRating: Int?,
    onRatingClicked: (RatingDataPoint) -> Unit,
    modifier: Modifier = Modifier,
    spacing: Dp = 0.dp,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium)
    ) {
        // The summary sits above the breakdown with a medium gap, and both are built from the same
        // ratingInfo.
        RatingScore(
            ratingInfo = ratingInfo
        )
        MPRatingScoreCard(
            ratingInfo = ratingInfo,
            spacing = spacing,
            selectedRating = selectedRating,
            onRatingClicked = onRatingClicked,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
