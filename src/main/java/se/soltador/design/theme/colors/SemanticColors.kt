package se.soltador.design.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Semantic color definitions for various elements in the design system.
 */
@Immutable
data class SemanticColors(
    val foreground: ForegroundColors,
    val background: BackgroundColors,
    val border: BorderColors,
    val surface: SurfaceColors,
    val overlay50: Color,
) {
    /**
     * Declared in the body, so the generated data-class members skip it and the overrides below
     * add it back. copy() recomputes it from the new background and surface.
     */
    val gradientColors: GradientColors = GradientColors(
        neutral = background.neutral.run {
            // The stops are the same RGB at alpha 0, then alpha 0.7, then the source color
            // unchanged. An opaque source gives alpha 0, 0.7, 1.
            GradientStop(
                start = copy(alpha = 0f),
                intermediate = copy(alpha = 0.7f),
                end = background.neutral,
            )
        },
        surfaceL3 = surface.surfaceL3.run {
            GradientStop(
                start = copy(alpha = 0f),
                intermediate = copy(alpha = 0.7f),
                end = surface.surfaceL3,
            )
        },
        surfaceL4 = surface.surfaceL4.run {
            GradientStop(
                start = copy(alpha = 0f),
                intermediate = copy(alpha = 0.7f),
                end = surface.surfaceL4,
            )
        },
    )

    /**
     * Text and icon colors taken from foreground; derived, so equals already covers them.
     */
    val content: ContentColors = ContentColors(
        primary = foreground.primary,
        secondary = foreground.secondary,
        disabled = foreground.disabled,
        inverse = foreground.primaryInverse,
        accent = foreground.brand,
        link = foreground.link,
        error = foreground.negativeBold,
        positive = foreground.positive,
        negative = foreground.negative,
    )

    /** The content colors under the name payment option rows read them by. */
    val palette: ContentColors get() = content

    /** The same colors as [content], under the name text styles read them by. */
    val text: ContentColors get() = content

    /** Status backgrounds of booking cards, and their muted secondary text. */
    val successBackground: Color get() = background.positive
    val neutralBackground: Color get() = background.neutral
    val muted: Color get() = foreground.secondary
    val successDark: Color get() = foreground.positive
    val dangerDark: Color get() = foreground.negative

    // gradientColors is not a constructor property, so it is included here explicitly
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SemanticColors) return false
        return foreground == other.foreground &&
            background == other.background &&
            border == other.border &&
            surface == other.surface &&
            overlay50 == other.overlay50 &&
            gradientColors == other.gradientColors
    }

    /**
     * Mixes in gradientColors too, so objects that are equal also hash equal.
     */
    override fun hashCode(): Int {
        var result = foreground.hashCode()
        result = 31 * result + background.hashCode()
        result = 31 * result + border.hashCode()
        result = 31 * result + surface.hashCode()
        result = 31 * result + overlay50.hashCode()
        return 31 * result + gradientColors.hashCode()
    }

    override fun toString(): String =
        "SemanticColors(foreground=$foreground, background=$background, border=$border, surface=$surface" +
            ", overlay50=$overlay50, gradientColors=$gradientColors)"
}
