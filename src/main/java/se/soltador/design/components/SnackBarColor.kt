package se.soltador.design.components

import androidx.compose.ui.graphics.Color

/**
 * Background colour of a snackbar and its action: green for success, red for errors, blue for
 * information.
 */
enum class SnackBarColor(val color: Color) {
    SUCCESS_GREEN(Color(0xFF1E7B3A)),
    DANGER_RED(Color(0xFFC62828)),
    INFO_BLUE(Color(0xFF1F5FBF)),
}
