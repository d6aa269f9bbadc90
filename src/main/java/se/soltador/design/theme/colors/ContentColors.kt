/*
 * Holds the content colours for text and icons as nine constructor values. The remaining
 * properties are getters that alias them, so discount always follows error, icon follows primary,
 * and so on.
 */
package se.soltador.design.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Colors for text and icons drawn on the theme's surfaces, picked from ForegroundColors.
 */
@Immutable
data class ContentColors(
    val primary: Color,
    val secondary: Color,
    val disabled: Color,
    val inverse: Color,
    val accent: Color,
    val link: Color,
    val error: Color,
    val positive: Color,
    val negative: Color,
) {
    val onSurface: Color get() = primary
    /**
     * tertiary reads the disabled colour, so tertiary text is drawn exactly like disabled text.
     */
    val tertiary: Color get() = disabled
    val sectionTitle: Color get() = primary
    val listItemTitle: Color get() = primary
    val discount: Color get() = error
    val onSelected: Color get() = inverse
    val emphasis: Color get() = accent
    val icon: Color get() = primary
}
