package se.soltador.design.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Object for accessing current theming values in [BDTheme]
 */
object BDTheme {
    /**
     * Retrieves the current [BDColors]
     */
    val colors: BDColors
        /**
         * Reads the nearest provided value, so callers must be inside composition and recompose
         * when it changes; ReadOnlyComposable lets the read skip creating a group.
         */
        @Composable @ReadOnlyComposable
        get() = LocalColors.current

    /**
     * Retrieves the current [BDTypography]
     */
    val typography: BDTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current

    /**
     * Retrieves the current [BDShapes]
     */
    val shapes: BDShapes
        @Composable @ReadOnlyComposable
        get() = LocalShapes.current

    /**
     * Retrieves the current [BDSpacing]
     */
    val spacing: BDSpacing
        @Composable @ReadOnlyComposable
        get() = LocalSpacing.current

    /**
     * Retrieves the current [BDBackgrounds]
     */
    val backgrounds: BDBackgrounds
        @Composable
        @ReadOnlyComposable
        get() = LocalBackgrounds.current

    /**
     * Retrieves the current [BDSize]
     */
    val size: BDSize
        @Composable @ReadOnlyComposable
        get() = LocalSize.current

    /**
     * Retrieves the current [BDRadius]
     */
    val radius: BDRadius
        @Composable @ReadOnlyComposable
        get() = LocalRadius.current

    /**
     * Retrieves the current [BDElevation]; like the others, it only works inside a composable.
     */
    val elevation: BDElevation
        @Composable @ReadOnlyComposable
        get() = LocalElevation.current
}
