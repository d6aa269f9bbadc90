/*
 * Compose bottom bar for the search filter screen. It always shows a full-width "show results"
 * button and, before it, a clear button only when a clear callback is passed. Both callbacks are
 * only forwarded to the buttons and are never called here.
 */
package se.soltador.app.screen.search.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.buttons.TertiaryButton
import se.soltador.design.components.buttons.ThemedSecondaryButton
import se.soltador.design.theme.BDTheme
import se.soltador.design.theme.BackgroundColor

@Composable
fun SearchResultBottomBar(onMainButtonClicked: () -> Unit,
                          modifier: Modifier = Modifier,
                          onClearClicked: (() -> Unit)? = null) {
    // Modifiers apply outside in: the shadow wraps the background, and padding comes last so the
    // background also fills the padded area.
    Column(modifier = modifier
            .fillMaxWidth()
            .shadow(BDTheme.elevation.medium)
            .background(BackgroundColor, RectangleShape)
            .padding(horizontal = BDTheme.spacing.medium, vertical = BDTheme.spacing.medium),
           horizontalAlignment = Alignment.CenterHorizontally) {
        // The Row measures the clear button first, so the secondary button's fillMaxWidth takes
        // only the width that is left.
        Row(modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically) {
            // The default null callback hides the clear button entirely rather than showing it
            // disabled.
            onClearClicked?.let {
                TertiaryButton(stringResource(R.string.clear_filter), onClicked = onClearClicked)
            }
            ThemedSecondaryButton(stringResource(R.string.show_results),
                                  onClicked = onMainButtonClicked,
                                  modifier = Modifier.fillMaxWidth())
        }
    }
}
