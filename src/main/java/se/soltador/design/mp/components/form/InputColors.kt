/*
 * Holds the five colors an input uses; Input2 reads backgroundColor and text.
 */
package se.soltador.design.mp.components.form

import androidx.compose.ui.graphics.Color

data class InputColors(
    val backgroundColor: Color,
    val content: Color,
    val text: Color,
    val title: Color,
    val error: Color,
)
