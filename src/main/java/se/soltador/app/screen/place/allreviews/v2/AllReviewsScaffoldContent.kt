/*
 * Wraps AllReviewsSkeleton as column content, padded horizontally by the theme's screen spacing,
 * for a scaffold to show while reviews load.
 */
package se.soltador.app.screen.place.allreviews.v2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.theme.BDTheme

val AllReviewsScaffoldContent: @Composable ColumnScope.() -> Unit = {
    AllReviewsSkeleton(
        modifier = Modifier
            .padding(horizontal = BDTheme.spacing.screenHorizontal)
    )
}
