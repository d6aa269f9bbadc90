/*
 * Holds five text sizes, each in regular and bold, and names three of them: title reads mBold,
 * detail reads xs and link reads s.
 */
package se.soltador.design.theme.typography

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
data class TextTypography(
    val xs: TextStyle,
    val xsBold: TextStyle,
    val s: TextStyle,
    val sBold: TextStyle,
    val m: TextStyle,
    val mBold: TextStyle,
    val l: TextStyle,
    val lBold: TextStyle,
    val xl: TextStyle,
    val xlBold: TextStyle,
) {
    val title: TextStyle get() = mBold
    val detail: TextStyle get() = xs
    val link: TextStyle get() = s
}
