/*
 * Builds the content of a results sheet. It lists every given result as a clickable card in a
 * vertically scrolling column, followed by a close button aligned to the end. Card clicks go to
 * onResultClick with that result, and the button calls onCloseClick.
 */
package se.soltador.app.screen.mapresult

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.app.prod.R
import se.soltador.app.screen.mapresult.components.MapSearchResultCard
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedIconButton
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

internal class ResultsSheetContent(
    private val results: List<PlaceSearchResult>,
    private val onCloseClick: () -> Unit,
    private val onResultClick: (PlaceSearchResult) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Clipping to the large shape keeps the scrolling content inside the sheet's rounded
        // corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(BokaTheme.shapes.large),
            contentAlignment = Alignment.TopStart,
        ) {
            // Padding is applied after verticalScroll, so it sits inside the scrolled content and
            // scrolls with the cards.
            Column(
                verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.contentPadding),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(BokaTheme.spacing.contentPadding),
            ) {
                // With an empty list, only the close button is shown.
                results.forEach { place ->
                    MapSearchResultCard(
                        place = place,
                        onClick = { onResultClick(place) },
                    )
                }
                // Placed after all cards, so with a long list the user must scroll to the bottom
                // to reach it.
                OutlinedIconButton(
                    iconRes = Icons.Shapes.close,
                    contentDescription = stringResource(R.string.close),
                    size = ButtonSize.MEDIUM,
                    onClick = onCloseClick,
                    modifier = Modifier.align(Alignment.End),
                )
            }
        }
    }
}
