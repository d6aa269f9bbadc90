/*
 * Builds every theme token set once as top-level values: light and dark semantic colors, the
 * Material color schemes derived from them, and single sets of shadows, spacing, shapes and
 * typography. Static composition locals carry these sets, defaulting to the light colors and the
 * same single sets. ProvideBokaTheme picks the light or dark pair from one flag and provides all
 * the locals. It then wraps content in MaterialTheme with the matching scheme and a Boka default
 * text style, which BokaTheme's getters read back.
 */
package se.soltador.design.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import se.soltador.design.theme.colors.SemanticColors
import se.soltador.design.theme.colors.toColorScheme
import se.soltador.design.theme.shadows.SemanticShadows
import se.soltador.design.theme.shadows.ShadowPrimitives
import se.soltador.design.theme.shapes.SemanticShapes
import se.soltador.design.theme.spacing.CornerSizes
import se.soltador.design.theme.spacing.SemanticSpacing
import se.soltador.design.theme.spacing.SpacingPrimitives
import se.soltador.design.theme.typography.HeadingTypography
import se.soltador.design.theme.typography.SemanticTypography
import se.soltador.design.theme.typography.TextTypography
import se.soltador.design.theme.typography.TypographyPrimitives

/* SEMANTIC LAYER setup */

val LightSemanticColors: SemanticColors = semanticColors(
    isDarkTheme = false,
)

/**
 * Both color sets are built once, when the file is first loaded. Switching modes swaps references
 * and never rebuilds a set.
 */
val DarkSemanticColors: SemanticColors = semanticColors(
    isDarkTheme = true,
)

/* --- Map to Material ColorScheme --- */

val LightColorScheme: ColorScheme = LightSemanticColors.toColorScheme(isDark = false)

/**
 * Each scheme pairs a semantic set with the same isDark flag. If one flag changes without the
 * other, Material components and Boka tokens disagree on the mode.
 */
val DarkColorScheme: ColorScheme = DarkSemanticColors.toColorScheme(isDark = true)

/* --- Shadows ---  */

val shadows: SemanticShadows = SemanticShadows(
    small = ShadowPrimitives.smallShadow,
    medium = ShadowPrimitives.mediumShadow,
    large = ShadowPrimitives.largeShadow
)

// --- Spacing & Shapes ---

private val spaceXs3 = SpacingPrimitives.spaceXs3
/**
 * These private aliases only shorten the constructors below, so other files reach the values
 * through spacing and semanticShapes.
 */
private val spaceXs2 = SpacingPrimitives.spaceXs2
private val spaceXs = SpacingPrimitives.spaceXs
private val spaceS = SpacingPrimitives.spaceS
private val spaceM = SpacingPrimitives.spaceM
private val spaceL = SpacingPrimitives.spaceL
private val spaceXl = SpacingPrimitives.spaceXl

/**
 * spaceXl2 also feeds the largest shape and the l corner size, so changing it moves those as well
 * as the xl2 step.
 */
private val spaceXl2 = SpacingPrimitives.spaceXl2
private val spaceXl3 = SpacingPrimitives.spaceXl3
private val spaceXl4 = SpacingPrimitives.spaceXl4
private val spaceXl5 = SpacingPrimitives.spaceXl5
private val spaceXl6 = SpacingPrimitives.spaceXl6
private val spaceXl7 = SpacingPrimitives.spaceXl7
private val spaceXl8 = SpacingPrimitives.spaceXl8

/**
 * contentPadding has its own primitive and does not follow any step of the scale.
 */
private val spaceContentPadding = SpacingPrimitives.spaceContentPadding

/**
 * contentMargin reuses xl. Corner sizes repeat the radii used by shapes
 * below, so change both together.
 */
val spacing: SemanticSpacing = SemanticSpacing(
    xs3 = spaceXs3,
    xs2 = spaceXs2,
    xs = spaceXs,
    s = spaceS,
    m = spaceM,
    l = spaceL,
    xl = spaceXl,
    xl2 = spaceXl2,
    xl3 = spaceXl3,
    xl4 = spaceXl4,
    xl5 = spaceXl5,
    xl6 = spaceXl6,
    xl7 = spaceXl7,
    xl8 = spaceXl8,

    // Layout:
    contentPadding = spaceContentPadding,
    contentMargin = spaceXl,
    cornerRadius = CornerSizes(
        xs = spaceXs,
        s = spaceS,
        m = spaceL,
        l = spaceXl2
    )
)

/**
 * Radii match spacing.cornerRadius, with xs, s, m and l being spaceXs, spaceS, spaceL and spaceXl2.
 * Editing one without the other makes corner sizes and shapes disagree.
 */
val semanticShapes: SemanticShapes = SemanticShapes(
    xs = RoundedCornerShape(spaceXs),
    s = RoundedCornerShape(spaceS),
    m = RoundedCornerShape(spaceL),
    l = RoundedCornerShape(spaceXl2)
)

/* --- Typography --- */

private val headingTypography = HeadingTypography(
    h1 = TypographyPrimitives.heading1Style,
    h2 = TypographyPrimitives.heading2Style,
    h3 = TypographyPrimitives.heading3Style,
    h4 = TypographyPrimitives.heading4Style,
    h5 = TypographyPrimitives.heading5Style,
    h6 = TypographyPrimitives.heading6Style,
    h7 = TypographyPrimitives.heading7Style,
    h8 = TypographyPrimitives.heading8Style
)

/**
 * Each size pairs a regular and a bold style. Named arguments make their order irrelevant. text.s
 * becomes the default text style inside ProvideBokaTheme.
 */
private val textTypography = TextTypography(
    xsBold = TypographyPrimitives.extraSmallBoldStyle,
    xs = TypographyPrimitives.extraSmallStyle,
    sBold = TypographyPrimitives.smallBoldStyle,
    s = TypographyPrimitives.smallStyle,
    mBold = TypographyPrimitives.mediumBoldStyle,
    m = TypographyPrimitives.mediumStyle,
    lBold = TypographyPrimitives.largeBoldStyle,
    l = TypographyPrimitives.largeStyle,
    xl = TypographyPrimitives.extraLargeStyle,
    xlBold = TypographyPrimitives.extraLargeBoldStyle
)

// Top-level semantic family
val typography: SemanticTypography = SemanticTypography(
    heading = headingTypography,
    text = textTypography
)

/* --- CompositionLocals --- */

val LocalSemanticColors = staticCompositionLocalOf { LightSemanticColors }

/**
 * The default equals the value ProvideBokaTheme provides, so shadows look the same inside and
 * outside the provider.
 */
val LocalShadows = staticCompositionLocalOf { shadows } // small/medium/large

/**
 * The default set holds four shapes named xs, s, m and l.
 */
val LocalSemanticShapes = staticCompositionLocalOf { semanticShapes } // sm, m, l, xl

/**
 * As a static local, providing a different spacing recomposes the whole subtree below the
 * provider, not only the readers.
 */
val LocalSemanticSpacing = staticCompositionLocalOf { spacing }

/**
 * Typography has no dark variant, so the default and the provided value are the same object.
 */
val LocalSemanticTypography = staticCompositionLocalOf { typography }

/* --- Root composition ---
    Wrap content in ProvideBokaTheme { MyScreen() } so that all sub-composables can use BokaTheme.colors.* */

@Composable
fun ProvideBokaTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // darkTheme defaults to the system setting, read at each call. Passing it explicitly forces a
    // mode, as previews do.
    val semantic = if (darkTheme) DarkSemanticColors else LightSemanticColors
    // The same flag chooses the scheme, which keeps Material colors in the same mode as semantic.
    val colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme

    // LocalContentColor is set to the primary foreground color, so Material text and icons with no
    // explicit color take Boka's primary foreground color.
    CompositionLocalProvider(
        LocalSemanticColors provides semantic,
        LocalContentColor provides semantic.foreground.primary,
        LocalShadows provides shadows,
        LocalSemanticShapes provides semanticShapes,
        LocalSemanticSpacing provides spacing,
        LocalSemanticTypography provides typography,
    ) {
        // MaterialTheme sits inside the Boka provider, so its content sees both the Boka locals
        // and the Material scheme.
        MaterialTheme(
            colorScheme = colorScheme,
        ) {
            // This provider comes after MaterialTheme because MaterialTheme sets its own
            // LocalTextStyle. Placed outside, Boka's small text style would be overridden.
            CompositionLocalProvider(
                LocalTextStyle provides typography.text.s,
                content = content
            )
        }
    }
}
