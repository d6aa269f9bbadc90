/*
 * Holds one dialog button's label, click callback and text color, which defaults to
 * DialogButtonTextColor.
 */
package se.soltador.design.components

import androidx.compose.ui.graphics.Color
import se.soltador.design.theme.DialogButtonTextColor

data class BDDialogButton(
    val text: String,
    val onClick: () -> Unit,
    val textColor: Color = DialogButtonTextColor
)
