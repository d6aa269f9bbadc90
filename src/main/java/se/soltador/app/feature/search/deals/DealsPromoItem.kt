/*
 * Draws the promo header at the top of the deals list: a full-width row in the primary background
 * colour with a brush band painted over its top part. It writes its placed height back to shared
 * state and reads the scroll offset lazily.
 */
package se.soltador.app.feature.search.deals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.unit.Dp
import se.soltador.app.feature.search.deals.ui.DealsSearchHeaderPromoTop
import se.soltador.design.theme.BokaTheme

/**
 * Promo header item at the top of the deals list; reports its placed height to [headerHeightState].
 */
internal class DealsPromoItem(
    private val backgroundBrush: Brush,
    private val headerHeight: Dp,
    private val headerHeightState: MutableIntState,
    private val scrollOffsetState: State<Int>,
) {

    @Composable
    operator fun invoke(
        scaffoldedListItemScope: LazyItemScope
    ) {
        // remember has no key, so the reference stays bound to the first scrollOffsetState it saw;
        // passing a function moves the read into DealsSearchHeaderPromoTop.
        val offset = remember {
            scrollOffsetState::value
        }

        DealsSearchHeaderPromoTop(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = BokaTheme.colors.background.primary)
                .drawBehind {
                    // The brush covers the full width but only headerHeight of the height; for
                    // example, 56.dp at density 2 paints the top 112 pixels over the background
                    // colour.
                    drawRect(brush = backgroundBrush, size = size.copy(height = headerHeight.toPx()))
                }
                .onPlaced { coordinates ->
                    headerHeightState.intValue = coordinates.size.height
                }
                .statusBarsPadding()
                .padding(top = BokaTheme.spacing.headerTopPadding),
            offset = offset,
        )
    }
}
