/*
 * Centers text within each line's height and trims nothing at the top or bottom.
 */
package se.soltador.design.theme.typography

import androidx.compose.ui.text.style.LineHeightStyle

internal val defaultLineHeightStyle = LineHeightStyle(
    alignment = LineHeightStyle.Alignment.Center,
    trim = LineHeightStyle.Trim.None,
)
