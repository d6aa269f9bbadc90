/*
 * Renders cards of clickable text lines, where each line reports its position in the list, not its
 * text, to the caller. AboutContent adds a title above the lines, and AboutSection draws the same
 * card without one. Both repeat the same card padding, colour and spacing, so a change to one
 * usually belongs in the other.
 */
package se.soltador.app.screen.place.v2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.components.BokaCard
import se.soltador.design.theme.BokaTheme

@Composable
fun AboutContent(
    title: String,
    items: List<String>,
    onClick: (Int) -> Unit,
    modifier: Modifier
) {
    BokaCard(
        modifier = modifier,
        padding = PaddingValues(vertical = BokaTheme.spacing.xxLarge),
        color = BokaTheme.colors.background,
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xLarge)
    ) {
        // The title has no click handler, so the indices passed to onClick count from the first
        // item, not from the title.
        BasicText(
            text = title,
            modifier = Modifier.padding(horizontal = BokaTheme.spacing.large)
        )
        // With items ["Hours", "Map"], a tap on "Map" calls onClick(1), so duplicate strings can
        // still be told apart.
        items.forEachIndexed { index, item ->
            BasicText(
                text = item,
                modifier = Modifier
                    .clickable { onClick(index) }
                    .padding(horizontal = BokaTheme.spacing.large)
            )
        }
    }
}

@Composable
fun AboutSection(
    items: List<String>,
    onClick: (Int) -> Unit,
    modifier: Modifier
) {
    BokaCard(
        modifier = modifier,
        padding = PaddingValues(vertical = BokaTheme.spacing.xxLarge),
        color = BokaTheme.colors.background,
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xLarge)
    ) {
        items.forEachIndexed { index, item ->
            BasicText(
                text = item,
                modifier = Modifier
                    .clickable { onClick(index) }
                    .padding(horizontal = BokaTheme.spacing.large)
            )
        }
    }
}
