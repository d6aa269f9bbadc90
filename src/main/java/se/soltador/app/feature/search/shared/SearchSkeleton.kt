/*
 * Draws a loading placeholder: a centered column with one standalone skeleton box followed by
 * three cards, each holding another box. The sizes come from fixed dp values shared at file level.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.soltador.design.components.Card
import se.soltador.design.components.skeleton.SkeletonBox
import se.soltador.design.components.skeleton.skeleton
import se.soltador.design.theme.BokaTheme

/**
 * Fixed skeleton dimensions; SkeletonCard and SkeletonList both reuse mediumGap as a width and
 * cardHeight as a height.
 */
private val smallGap = 14.dp
private val mediumGap = 28.dp
private val shortWidth = 90.dp
private val cardHeight = 135.dp
private val tallHeight = 174.dp

@Composable
private fun SkeletonCard() {
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    ) {
        // Unlike the standalone box in SkeletonList, this one gets a plain Modifier with no
        // skeleton() effect, only the surface colour.
        SkeletonBox(
            width = mediumGap,
            height = cardHeight,
            color = BokaTheme.colors.surface.surfaceL4,
            modifier = Modifier,
        )

    }
}

/**
 * The children are spaced by xxLarge spacing, and the column is padded by the large spacing on all
 * sides.
 */
@Composable
internal fun SkeletonList() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(BokaTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xxLarge),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The only box here with the skeleton() modifier applied.
        SkeletonBox(
            width = mediumGap,
            height = cardHeight,
            color = BokaTheme.colors.surface.surfaceL4,
            modifier = Modifier.skeleton(),
        )
        SkeletonCard()
        SkeletonCard()
        SkeletonCard()
    }
}
