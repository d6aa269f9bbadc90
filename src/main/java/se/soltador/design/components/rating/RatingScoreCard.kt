/*
 * Renders a rating summary: a header with a large star, the score out of 5 and the review count,
 * followed by one clickable row per star value showing a proportion bar and its count.
 * buildRatingInfo turns a score, a total and per-star counts into a RatingInfo with per-row ratios
 * in descending star order, and formatRating rounds the score to one decimal. Selection is driven
 * by selectedRating: when it is null every row uses full colours, and when it matches a row that
 * row gets a border while the other rows are muted.
 */
package se.soltador.design.components.rating

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.debouncedClickable
import java.math.BigDecimal
import java.math.RoundingMode

@Composable
fun RatingScoreCard(
    ratingInfo: RatingInfo,
    spacing: Dp,
    selectedRating: Int?,
    onRatingClicked: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Width of the widest possible count label, so the count column lines up across rows
    val textMeasurer = rememberTextMeasurer()
    // Builds a label of maxCountLength nines in the same " (n)" shape as the row label, e.g.
    // length 3 gives " (999)", and measures its pixel width in the body style.
    val maxCountWidthPx = ratingInfo.maxCountLength
        .let { " (${"9".repeat(it)})" }
        .let {
            textMeasurer.measure(
                text = it,
                style = BDTheme.typography.body,
            ).size.width
        }

    // Pixels are converted with the current density so the width can size each row's count Text in
    // dp.
    val textWidth = with(LocalDensity.current) { maxCountWidthPx.toDp() }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ratingInfo.ratings.forEach { data ->
            val isSelected = selectedRating == null || selectedRating == data.rating
            val showBorder = selectedRating == data.rating

            RatingBarRow(
                rating = data.rating,
                count = data.count,
                progress = data.ratio,
                selected = isSelected,
                showBorder = showBorder,
                textWidth = textWidth,
                spacing = spacing,
                onClick = { onRatingClicked(data.rating) },
                modifier = Modifier
                    .fillMaxWidth(),
            )
        }
    }
}

@Composable
fun RatingBarRow(
    rating: Int,
    count: Int,
    progress: Float,
    selected: Boolean,
    showBorder: Boolean,
    textWidth: Dp,
    spacing: Dp,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val padding = BDTheme.spacing.small

    // Both branches leave content inset by spacing plus padding, so text and bars stay aligned
    // when the border toggles. The bordered row keeps spacing outside its click area and border,
    // while the plain row is clickable across its full width.
    val selectionModifier = if (showBorder) {
        Modifier
            .padding(horizontal = spacing)
            .debouncedClickable(onClick = onClick)
            .border(
                width = 4.dp,
                color = BDTheme.colors.border,
                shape = BDTheme.shapes.small,
            )
            .padding(horizontal = padding, vertical = padding)
    } else {
        Modifier
            .debouncedClickable(onClick = onClick)
            .padding(horizontal = padding + spacing, vertical = padding)
    }

    Row(
        modifier = modifier.then(selectionModifier),
        horizontalArrangement = Arrangement.spacedBy(padding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row {
            Text(
                text = rating.toString(),
                modifier = Modifier.width(BDTheme.spacing.large),
                color = if (selected) BDTheme.colors.primary else BDTheme.colors.muted,
                style = BDTheme.typography.label,
            )

            StarRow(
                rating = rating.toFloat(),
                color = if (selected) BDTheme.colors.star else BDTheme.colors.muted,
            )
        }

        // Weight gives the track whatever width the label and count leave, and the Spacer fills
        // the progress fraction of it, e.g. 0.25 covers a quarter; the clip rounds both ends.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clip(CircleShape)
                .background(BDTheme.colors.track),
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth(progress)
                    .height(8.dp)
                    .background(if (selected) BDTheme.colors.star else BDTheme.colors.muted),
            )
        }

        // The fixed measured width with end alignment makes every count's closing parenthesis line
        // up in one column.
        Text(
            modifier = Modifier.width(textWidth),
            text = "($count)",
            color = BDTheme.colors.text,
            style = BDTheme.typography.body,
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.End,
        )
    }
}

@Composable
fun RatingSummary(
    ratingInfo: RatingInfo,
    selectedRating: Int?,
    onRatingClicked: (Int) -> Unit,
    modifier: Modifier,
    spacing: Dp,
) {
    val theme = BDTheme
    Column(
        modifier = modifier.padding(vertical = theme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(theme.spacing.medium),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = spacing),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(theme.spacing.small),
        ) {
            BigStarIcon()

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(theme.spacing.extraSmall),
            ) {
                // The formatted score and the fixed maximum of 5 fill the two placeholders of the
                // shared "x of y" string.
                Text(
                    text = stringResource(R.string.generic_x_of_y, ratingInfo.formattedScore, 5),
                    style = theme.typography.title,
                )
                Text(
                    text = stringResource(R.string.reviews_count, ratingInfo.totalCount),
                    color = theme.colors.primary,
                    style = theme.typography.body,
                )
            }
        }

        RatingScoreCard(
            ratingInfo = ratingInfo,
            spacing = spacing,
            selectedRating = selectedRating,
            onRatingClicked = onRatingClicked,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

fun buildRatingInfo(
    score: Float,
    totalCount: Int,
    ratingCounts: StarCounts,
): RatingInfo {
    // A zero total returns no rows, which also avoids dividing by zero below; the score text here
    // is "0" rather than the one-decimal form.
    if (totalCount == 0) {
        return RatingInfo(
            score = 0f,
            formattedScore = "0",
            ratings = emptyList(),
        )
    }

    val formattedScore = formatRating(score)
    // Each ratio is that star's share of the total, e.g. 3 of 12 gives 0.25, and the rows are
    // sorted so the highest star value comes first.
    val ratings = ratingCounts.map { (rating, count) ->
        RatingDataPoint(
            rating = rating,
            count = count,
            ratio = count.toFloat() / totalCount,
        )
    }.sortedByDescending { it.rating }

    return RatingInfo(
        score = score,
        formattedScore = formattedScore,
        ratings = ratings,
    )
}

fun formatRating(score: Float): String {
    // The float passes through its decimal string, so BigDecimal rounds the digits Float.toString
    // prints; e.g. 4.25f becomes "4.25" then "4.3" with HALF_UP, and 4f becomes "4.0".
    val value = score.toString()
    return BigDecimal(value)
        .setScale(1, RoundingMode.HALF_UP)
        .toString()
}
