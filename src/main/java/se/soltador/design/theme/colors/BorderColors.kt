/*
 * Holds one theme's border colors, and two getters alias constructor fields.
 */
package se.soltador.design.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** Border colors. */
@Immutable
data class BorderColors(
    val regular: Color,
    val bold: Color,
    val disabled: Color,
    val inverse: Color,
    val selected: Color,
    val menu: Color,
    val brand: Color,
    val focus: Color,
    val info: Color,
    val notice: Color,
    val negative: Color,
    val positive: Color,
) {
    /**
     * Another name for regular, outside equals and copy.
     */
    val primary: Color get() = regular
    /**
     * Returns disabled rather than a separate field.
     */
    val secondary: Color get() = disabled
}
