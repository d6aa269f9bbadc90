/*
 * Sets up the app's design system on top of Material 3: a fixed color scheme, shapes built from
 * radius tokens, two font families, a shared line-height style, and one composition local per
 * design-token group. BDTheme provides fresh token instances through those locals, wraps the
 * content in MaterialTheme with the fixed scheme and shapes, and then sets the ripple and content
 * color innermost. scaleTextStyle cancels the system font scale on a TextStyle.
 */
package se.soltador.design.theme

import android.content.res.Configuration
import android.os.Build
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Shapes
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.isUnspecified
import se.soltador.app.prod.R
import se.soltador.design.misc.MenuBarComposeBridge
import se.soltador.design.misc.SharedMenuBarComposeBridge

/**
 * Background and surface roles are white with black on-colors even though this starts from
 * darkColorScheme; any role not named here keeps darkColorScheme's default.
 */
val colorScheme = darkColorScheme(
    primary = accent,
    onPrimary = white,
    primaryContainer = accent,
    onPrimaryContainer = black,
    inversePrimary = inverseColor,
    secondary = secondaryColor,
    onSecondary = white,
    secondaryContainer = secondaryColor,
    onSecondaryContainer = white,
    tertiary = tertiaryColor,
    onTertiary = white,
    tertiaryContainer = onAccent,
    onTertiaryContainer = white,
    background = white,
    onBackground = black,
    surface = white,
    onSurface = black,
    surfaceVariant = white,
    onSurfaceVariant = black,
    surfaceTint = accent,
    inverseSurface = inverseColor,
    inverseOnSurface = inverseColor,
    error = red,
    onError = red,
    errorContainer = white,
    onErrorContainer = white,
    outline = sysOutline,
    outlineVariant = outlineVariantColor,
    scrim = scrim
)

/**
 * Shapes below are built once from this instance, so a different radius provided through
 * LocalRadius does not change MaterialTheme's shapes.
 */
val radius = BDRadius()

/**
 * extraLarge reuses radius.radiusXLarge, the same as large.
 */
val shapes = Shapes(
    extraSmall = RoundedCornerShape(radius.radiusSmall),
    small = RoundedCornerShape(radius.radiusMedium),
    medium = RoundedCornerShape(radius.radiusLarge),
    large = RoundedCornerShape(radius.radiusXLarge),
    extraLarge = RoundedCornerShape(radius.radiusXLarge)
)

/**
 * These are static locals, so providing a new value recomposes the whole subtree below the
 * provider; each default factory runs only when a local is read with no provider above it.
 */
val LocalTypography = staticCompositionLocalOf { BDTypography() }
val LocalColors = staticCompositionLocalOf { BDColors() }
val LocalSpacing = staticCompositionLocalOf { BDSpacing() }
val LocalElevation = staticCompositionLocalOf { BDElevation() }
val LocalRadius = staticCompositionLocalOf { BDRadius() }
val LocalShapes = staticCompositionLocalOf { BDShapes() }
val LocalSize = staticCompositionLocalOf { BDSize() }
val LocalBackgrounds = staticCompositionLocalOf { BDBackgrounds() }
/**
 * The default takes the bridge state's value at the moment it is first read, not the state holder
 * itself.
 */
val LocalMenuBarState = staticCompositionLocalOf { SharedMenuBarComposeBridge.state.value }

/**
 * Registers only italic and regular faces, so bold text should use brownStdBoldFontFamily, which
 * registers Bold weight faces.
 */
val brownStdFontFamily = FontFamily(
    listOf(
        Font(resId = R.font.brownstd_italic, style = FontStyle.Italic),
        Font(R.font.brownstd_regular)
    )
)

val brownStdBoldFontFamily = FontFamily(
    listOf(
        Font(resId = R.font.brownstd_bolditalic, weight = FontWeight.Bold, style = FontStyle.Italic),
        Font(R.font.brownstd_bold, weight = FontWeight.Bold)
    )
)

/**
 * Trim.None keeps the extra line-height space above the first line and below the last, with the
 * glyphs centred in each line.
 */
val lineHeightStyle = LineHeightStyle(
    alignment = LineHeightStyle.Alignment.Center,
    trim = LineHeightStyle.Trim.None
)

/**
 * darkTheme comes from the night bits of the configuration's uiMode, and supportsDynamicTheming
 * defaults to true on API 33 (Tiramisu) and above.
 */
@Composable
fun BDTheme(
    darkTheme: Boolean =
        (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
    supportsDynamicTheming: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU,
    menuBarState: (() -> MenuBarComposeBridge)? = { SharedMenuBarComposeBridge },
    content: @Composable () -> Unit
) {
    // By default, API 33+ devices get the dimmed ripple alpha and older ones get the default
    // alpha.
    val rippleAlpha = if (supportsDynamicTheming) {
        BDRippleTheme.dimmedRippleAlpha
    } else BDRippleTheme.defaultRippleAlpha
    // Each call builds new token instances; a null menuBarState, or one returning null, falls back
    // to SharedMenuBarComposeBridge, and only its current state value is provided.
    CompositionLocalProvider(
        LocalTypography provides BDTypography(),
        LocalColors provides BDColors(),
        LocalSpacing provides BDSpacing(),
        LocalElevation provides BDElevation(),
        LocalRadius provides BDRadius(),
        LocalShapes provides BDShapes(),
        LocalSize provides BDSize(),
        LocalBackgrounds provides BDBackgrounds(),
        LocalMenuBarState provides (menuBarState?.invoke() ?: SharedMenuBarComposeBridge).state.value
    ) {
        // Only colors and shapes are passed, so MaterialTheme's typography stays at its Material
        // default.
        MaterialTheme(
            colorScheme = colorScheme,
            shapes = shapes,
        ) {
            // Nested inside MaterialTheme so these ripple and content-color values are the
            // innermost ones the content sees.
            CompositionLocalProvider(
                LocalRippleConfiguration provides RippleConfiguration(
                    color = ripple,
                    rippleAlpha = rippleAlpha,
                ),
                LocalContentColor provides BDTheme.colors.color2
            ) {
                content()
            }
        }
    }
}

// Divides font size and line height by the font scale, so the text ignores the system font size setting.
@Composable
fun TextStyle.scaleTextStyle(): TextStyle {
    // Example: with fontScale 1.3, 16.sp becomes about 12.3.sp, which draws at 16sp.
    return copy(
        fontSize = if (fontSize.isUnspecified) fontSize else fontSize / LocalDensity.current.fontScale,
        lineHeight = if (lineHeight.isUnspecified) lineHeight else lineHeight / LocalDensity.current.fontScale,
    )
}
