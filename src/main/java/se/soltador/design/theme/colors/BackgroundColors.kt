/*
 * Holds one theme's background fill colors as an immutable data class, filled per theme by
 * semanticColors. The getters at the end store nothing and each returns a constructor field.
 * Because of that they take no part in equals, hashCode or copy, and after copy() they follow the
 * new field values.
 */
package se.soltador.design.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** Background fill colors. */
@Immutable
data class BackgroundColors(
    val primary: Color,
    val primaryHover: Color,
    val primaryPressed: Color,
    val primaryShade: Color,
    val secondary: Color,
    val secondaryNeutral: Color,
    val secondaryBold: Color,
    val secondaryHover: Color,
    val secondaryPressed: Color,
    val secondarySelected: Color,
    val secondaryShade: Color,
    val neutral: Color,
    val highlight: Color,
    val alwaysLight: Color,
    val alwaysDark: Color,
    val alwaysDarkHover: Color,
    val alwaysDarkPressed: Color,
    val inverse: Color,
    val brand: Color,
    val brandHover: Color,
    val brandPressed: Color,
    val brandShade: Color,
    val info: Color,
    val infoLight: Color,
    val infoBold: Color,
    val notice: Color,
    val noticeBold: Color,
    val negative: Color,
    val negativeBold: Color,
    val negativeHover: Color,
    val negativePressed: Color,
    val negativeShade: Color,
    val positive: Color,
    val positiveBold: Color,
    val accent2: Color,
    val accent3: Color,
    val accent4: Color,
    val accent5: Color,
    val accent6: Color,
) {
    /** Plain screen and card surface: white in the light theme, near black in the dark one. */
    val surface: Color get() = neutral
    /**
     * screen reads neutral, as surface does, so both always give the same color.
     */
    val screen: Color get() = neutral
    /**
     * In the dark palette, semanticColors sets secondaryNeutral to the same primitive as
     * secondary, so subtle and section match there.
     */
    val subtle: Color get() = secondaryNeutral
    /**
     * section, separator and avatar all read secondary, so changing secondary moves all three.
     */
    val section: Color get() = secondary
    val separator: Color get() = secondary
    val selected: Color get() = secondarySelected
    /** Fill of the initials avatar circle. */
    val avatar: Color get() = secondary
    /**
     * Always equal to infoBold.
     */
    val infoStrong: Color get() = infoBold
}
