/*
 * Pairs each text decoration with the SpanStyle it applies. The four fixed decorations are
 * objects, and a colour or a link is a class that carries its own values.
 */
package se.soltador.design.mp.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle

/**
 * Span styles for [BDStyledText]; a [LINK] makes the text clickable and calls [LINK.onLinkClicked].
 */
sealed class BDSpanStyle(
    val spanStyle: SpanStyle
) {
    data object BOLD : BDSpanStyle(boldStyle)
    data object ITALIC : BDSpanStyle(italicStyle)
    data object UNDERLINE : BDSpanStyle(underlineStyle)
    data object LINETHROUGH : BDSpanStyle(strikethroughStyle)
    data class COLORED(val color: Color) : BDSpanStyle(plainStyle.copy(color = color))

    /**
     * LINK is not a data class, so two links never compare equal. Color.Unspecified from the short
     * constructor lets the underlined span keep the surrounding colour.
     */
    class LINK(
        val color: Color,
        val onLinkClicked: () -> Unit,
    ) : BDSpanStyle(underlineStyle.copy(color = color)) {
        constructor(onLinkClicked: () -> Unit) : this(Color.Unspecified, onLinkClicked)
    }
}
