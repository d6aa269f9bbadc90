package se.soltador.app.screen.search.v2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.SolidColor

import se.soltador.design.theme.BDTheme

/**
 * The brush must be invoked from a composable, since it reads BDTheme.colors.
 */
object SolidColorBrushFactory {

    // The float argument is not used; the brush is always the theme background color.
    val brush: @Composable (Float) -> SolidColor = { SolidColor(BDTheme.colors.background) }
}
