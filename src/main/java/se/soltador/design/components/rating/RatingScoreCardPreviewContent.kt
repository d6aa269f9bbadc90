/*
 * Holds a design-tool preview for the rating components, rendered inside the theme's medium
 * padding.
 */
package se.soltador.design.components.rating

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import se.soltador.design.theme.BDTheme

@Preview
@Composable
private fun RatingScoreCardPreview() {
    // The column is top-aligned and start-aligned with medium theme padding, and it has no
    // children.
    Column(
        modifier = Modifier.padding(BDTheme.spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
    }
}
