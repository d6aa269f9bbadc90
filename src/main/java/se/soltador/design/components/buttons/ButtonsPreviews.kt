/*
 * Three private preview composables lay the button catalogue out on a fixed ARGB background
 * colour. Two use a LazyColumn filled by buttonsLazyItems or buttonsLazyItemsNarrow, and one uses
 * a two-column LazyVerticalGrid filled by buttonsGridItems.
 */
package se.soltador.design.components.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.PaddingValues
import se.soltador.design.theme.BDTheme

@SdPreview
@Composable
private fun ButtonsLazyColumnPreview() {
    // background comes before padding in the chain, so the colour covers the whole area and only
    // the items are inset. Because this is modifier padding rather than contentPadding, items are
    // clipped at the padded edge.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F7F7), shape = RectangleShape)
            .padding(BDTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Items come from the buttonsLazyItems builder, and the gap between them comes from
        // spacedBy.
        buttonsLazyItems()
    }
}

@SdPreview
@Composable
private fun ButtonsLazyColumnWidePreview() {
    // The container is identical to the preview above; only the item builder differs.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F7F7), shape = RectangleShape)
            .padding(BDTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,

    ) {
        buttonsLazyItemsNarrow()
    }
}

@SdPreview
@Composable
private fun ButtonsLazyGridPreview() {

    // Fixed(count = 2) splits the width into two equal columns. Padding is applied through
    // contentPadding, so cells scroll through the padded edge while the background still fills the
    // full size. The spacedBy gap applies both between rows and between the two columns.
    LazyVerticalGrid(
        columns = GridCells.Fixed(count = 2),
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F7F7), shape = RectangleShape),
        contentPadding = PaddingValues(BDTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
    ) {
        buttonsGridItems()
    }
}
