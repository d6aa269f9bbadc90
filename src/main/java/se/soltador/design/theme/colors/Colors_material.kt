/*
 * Translates the design system's SemanticColors into a Material 3 ColorScheme, so Material
 * components pick up the same foreground, container and surface colors in light and dark themes.
 */
package se.soltador.design.theme.colors

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme

internal fun SemanticColors.toColorScheme(isDark: Boolean): ColorScheme {
    // Both branches pass the same overrides; isDark only picks which Material baseline fills every
    // slot left unset, such as primary, secondary, background and error. Tertiary reuses the
    // secondary colors.
    return if (isDark) {
        darkColorScheme(
            onPrimary = foreground.primaryInverse,
            primaryContainer = background.primary,

            onSecondary = foreground.secondaryInverse,
            secondaryContainer = background.secondary,

            onTertiary = foreground.secondaryInverse,
            tertiaryContainer = background.secondary,

            surface = surface.surfaceL4,
            onSurface = foreground.primary,
        )
    } else {
        lightColorScheme(
            onPrimary = foreground.primaryInverse,
            primaryContainer = background.primary,

            onSecondary = foreground.secondaryInverse,
            secondaryContainer = background.secondary,

            onTertiary = foreground.secondaryInverse,
            tertiaryContainer = background.secondary,

            surface = surface.surfaceL4,
            onSurface = foreground.primary,
        )
    }
}
