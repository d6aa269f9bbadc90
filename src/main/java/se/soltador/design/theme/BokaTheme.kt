package se.soltador.design.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import se.soltador.design.theme.colors.SemanticColors
import se.soltador.design.theme.shadows.SemanticShadows
import se.soltador.design.theme.shapes.SemanticShapes
import se.soltador.design.theme.spacing.SemanticSpacing
import se.soltador.design.theme.typography.SemanticTypography

/**
 * Wrapping utility to access semantic tokens
 */
object BokaTheme {
    /**
     * Each getter reads the nearest ProvideBokaTheme value. Outside one, the locals' defaults (the
     * light theme values) come back. The getters only read and never emit UI.
     */
    val colors: SemanticColors
        @Composable
        @ReadOnlyComposable
        get() = LocalSemanticColors.current

    val shadows: SemanticShadows
        @Composable
        @ReadOnlyComposable
        get() = LocalShadows.current

    val shapes: SemanticShapes
        @Composable
        @ReadOnlyComposable
        get() = LocalSemanticShapes.current

    val spacing: SemanticSpacing
        @Composable
        @ReadOnlyComposable
        get() = LocalSemanticSpacing.current

    val typography: SemanticTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalSemanticTypography.current
}
