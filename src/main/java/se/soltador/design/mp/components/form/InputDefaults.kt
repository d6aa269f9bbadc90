/*
 * Supplies default InputColors used by Input2WithDefaults when none are passed: white background
 * and title, TextColor for text and content.
 */
package se.soltador.design.mp.components.form

import androidx.compose.ui.graphics.Color
import se.soltador.design.mp.components.theme.ErrorColor
import se.soltador.design.mp.components.theme.TextColor

object InputDefaults {

    val DefaultColors = InputColors(
        backgroundColor = Color.White,
        content = TextColor,
        text = TextColor,
        title = Color.White,
        error = ErrorColor
    )
}
