/*
 * Shows a description cut to three lines with an ellipsis, and lets the user expand it once to its
 * full length. After the Box is placed, its inner width goes to measureLineCount. If the text
 * needs more than three lines, an underlined "read more" label covers the bottom-end corner and
 * the whole Box becomes clickable. A tap sets isExpanded, which lifts the line limit and turns
 * canExpand false. That removes the label and disables the click. Nothing sets isExpanded back to
 * false.
 */
package se.soltador.app.screen.place.details.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import se.soltador.app.prod.R
import se.soltador.design.mp.components.card.measureLineCount
import se.soltador.design.theme.BokaTheme

@Composable
fun AboutDescription(
    description: String,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier,
) {
    // Width of the text area, captured once it is placed and used to measure the line count.
    var textWidth by remember { mutableIntStateOf(0) }
    // The first composition runs with textWidth still 0. When onPlaced writes a width, the state
    // changes, and recomposition measures again with the real width.
    val lineCount = measureLineCount(textWidth, description)
    var isExpanded by remember { mutableStateOf(false) }
    // Both parts must hold. For example, 5 lines and not expanded gives true, and after the tap it
    // gives false. Exactly 3 lines gives false, because three lines fit without truncation.
    val canExpand = !isExpanded && lineCount > 3
    Column(
        modifier = modifier,
    ) {
        // The null indication means a tap shows no ripple. onPlaced comes after padding, so it
        // reports the width inside the horizontal padding, which is the width the Text is laid out
        // in.
        Box(
            modifier = Modifier
                .clickable(
                    enabled = canExpand,
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = { isExpanded = true },
                )
                .padding(horizontal = horizontalPadding)
                .onPlaced { textWidth = it.size.width },
        ) {
            Text(
                text = description,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (isExpanded) {
                    Int.MAX_VALUE
                } else {
                    // Keep this limit equal to the threshold in canExpand. Otherwise the label
                    // could appear when nothing is cut, or be missing when text is hidden.
                    3
                },
                style = BokaTheme.typography.body.regular,
                color = BokaTheme.colors.text.primary,
            )

            // The label sits in the same Box on top of the last visible line. Its background and
            // rounded top-start corner hide the text underneath.
            if (canExpand) {
                Text(
                    text = stringResource(R.string.read_more),
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .clip(
                            RoundedCornerShape(topStart = BokaTheme.spacing.cornerRadius.s),
                        )
                        .background(BokaTheme.colors.background.secondary)
                        .padding(
                            start = BokaTheme.spacing.small,
                            top = BokaTheme.spacing.small,
                        ),
                    style = BokaTheme.typography.body.regular,
                    textDecoration = TextDecoration.Underline,
                    color = BokaTheme.colors.text.secondary,
                )
            }
        }
    }
}
