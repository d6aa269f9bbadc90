/*
 * Gives composables one entry point to the theme. Each property reads a CompositionLocal declared
 * in Theme.kt and returns the value from the nearest provider, such as ProvideTheme, or the
 * local's default instance if there is none. Because of this, the properties can only be read
 * during composition.
 */
package se.soltador.design.mp.components.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Accessor for app themes
 */
object BDTheme {

  val typography: BDTypography
    @Composable
    @ReadOnlyComposable
    get() = LocalTypography.current

  val colors: BDColors
    @Composable
    @ReadOnlyComposable
    get() = LocalColors.current

  val elevation: BDElevation
    @Composable
    @ReadOnlyComposable
    get() = LocalElevation.current

  val size: BDSize
    @Composable
    @ReadOnlyComposable
    get() = LocalSize.current

  val spacing: BDSpacing
    @Composable
    @ReadOnlyComposable
    get() = LocalSpacing.current

  val shapes: BDShapes
    @Composable
    @ReadOnlyComposable
    get() = LocalShapes.current

  val backgrounds: BDBackgrounds
    @Composable
    @ReadOnlyComposable
    get() = LocalBackgrounds.current
}
