package se.soltador.design.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Color properties associated with foreground colors, like text and icons.
 */
@Immutable
data class ForegroundColors(
    // Neutral Foregrounds
    val primary: Color,
    val secondary: Color,
    val primaryInverse: Color,
    val secondaryInverse: Color,
    val disabled: Color,
    val disabledLight: Color,
    val alwaysLight: Color,
    val alwaysDark: Color,

    // Brand Foregrounds
    val brand: Color,
    val brandBold: Color,

    // Link Foregrounds
    val linkLight: Color,
    val link: Color,
    val linkBold: Color,
    val linkHover: Color,
    val linkPressed: Color,

    // Information Foregrounds
    val info: Color,
    val infoBold: Color,

    // Notice Foregrounds
    val notice: Color,
    val noticeBold: Color,

    // Negative Foregrounds
    val negative: Color,
    val negativeBold: Color,

    // Positive Foregrounds
    val positive: Color,
    val positiveBold: Color,

    // Highlight Foreground
    val highlight: Color,
)
