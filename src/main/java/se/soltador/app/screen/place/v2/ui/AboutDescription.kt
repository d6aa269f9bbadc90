/*
 * Shows a place description cut off at maxLines, with a tappable read-more label laid over its
 * bottom-right corner. The text box's placed height is kept in state and turned into a line count
 * with calculateLineCount. That count is compared with maxLines to decide whether the label shows.
 * Tapping while the label is visible sets toggleShow, which lifts the line limit and hides the
 * label.
 */
package se.soltador.app.screen.place.v2.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import se.soltador.app.R
import se.soltador.design.mp.components.card.calculateLineCount
import se.soltador.design.theme.BokaTheme

@Composable
fun AboutDescription(description: String, padding: Dp, modifier: Modifier = Modifier, maxLines: Int = 3) {
    // Placed height of the text box in pixels, written by onPlaced; it is 0 on the first
    // composition, before any placement has happened.
    var lines by remember { mutableIntStateOf(0) }
    // True once the reader has expanded the text; remember keeps it across recompositions.
    var toggleShow by remember { mutableStateOf(false) }

    val totalLines = lines.calculateLineCount(description)
    // The label shows only while the text is collapsed and the count is above the limit; with
    // maxLines 3, a count of 4 shows it and a count of 3 does not.
    val showReadMore = toggleShow.not() && totalLines > maxLines
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

    ) {
        val interactionSource = remember { MutableInteractionSource() }
        // indication = null removes the press ripple, and the click works only while the label
        // shows, so after one tap the text stays expanded.
        Box(modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = showReadMore
            ) {
                toggleShow = toggleShow.not()
            }
            .padding(horizontal = padding)
            .onPlaced { lines = it.size.height },
            contentAlignment = Alignment.Center
        ) {
            // Int.MAX_VALUE lifts the limit once expanded; while collapsed, text past maxLines
            // ends in an ellipsis.
            Text(
                text = description,
                maxLines = if (toggleShow) Int.MAX_VALUE else maxLines,
                overflow = TextOverflow.Ellipsis,
                color = BokaTheme.colors.text.primary,
                style = BokaTheme.typography.body.medium,
            )

            if (showReadMore) {

                // Aligned to the bottom end of the box, so it sits over the last visible line,
                // with an accent background behind its own text.
                Text(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .clip(RoundedCornerShape(topStart = BokaTheme.dimens.cornerRadius.medium))
                        .background(BokaTheme.colors.background.accent)
                        .padding(start = BokaTheme.dimens.spacingSmall, top = BokaTheme.dimens.spacingSmall),
                    text = stringResource(R.string.place_about_read_more),
                    color = BokaTheme.colors.text.accent,
                    textDecoration = TextDecoration.Underline,
                    style = BokaTheme.typography.body.medium
                )

            }
        }
    }
}
