/*
 * Wraps a Compose SpanStyle in a closed set of named text styles: fixed decorations, a single
 * color, or a link that carries its click action along with an underlined style.
 */
package se.soltador.design.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle

sealed class BDSpanStyle(
    val spanStyle: SpanStyle
) {
    data object BOLD : BDSpanStyle(boldStyle)
    data object ITALIC : BDSpanStyle(italicStyle)
    data object UNDERLINE : BDSpanStyle(underlineStyle)
    data object LINETHROUGH : BDSpanStyle(strikethroughStyle)
    data class COLORED(val color: Color) : BDSpanStyle(plainStyle.copy(color = color))

    /**
     * Equality is written by hand and compares action and color. Two links count as equal only
     * when their lambdas are equal by the lambda's own equals.
     */
    class LINK(
        val color: Color,
        val action: () -> Unit,
    ) : BDSpanStyle(underlineStyle.copy(color = color)) {
        /**
         * With Color.Unspecified the link keeps the underline style but sets no color of its own.
         */
        constructor(action: () -> Unit) : this(Color.Unspecified, action)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LINK) return false
            if (action != other.action) return false
            return color == other.color
        }

        /**
         * Hashes the same two fields that equals compares, so equal links always produce equal
         * hashes.
         */
        override fun hashCode(): Int = action.hashCode() * 31 + color.hashCode()

        override fun toString(): String = "LINK(action=$action, color=$color)"
    }
}
