/*
 * Picks a font size so the text fills the width of a BoxWithConstraints, then renders it at that
 * size. A Paragraph is measured off screen at the current candidate size. The size is first scaled
 * proportionally toward the target width, then cut in 10% steps until the text fits the line
 * limit, the height and the width, and finally capped at the style's own size. Only the resulting
 * size reaches the rendered Text; the measured paragraphs are discarded.
 */
package app.ui.autosize

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import kotlin.math.abs
import kotlin.math.ceil

/**
 * Content of a BoxWithConstraints that shrinks or grows the font size until the text fits the box.
 * [reservedWidth] is kept free of text; half of it is also the tolerance when matching the target width.
 */
fun autoSizeTextContent(
    style: TextStyle,
    reservedWidth: Dp,
    text: String,
    color: Color,
    letterSpacing: TextUnit,
    textAlign: TextAlign?,
    lineHeight: TextUnit,
    maxLines: Int,
    onTextLayout: (TextLayoutResult) -> Unit
): @Composable BoxWithConstraintsScope.() -> Unit = {
        val maxFontSize = style.fontSize
        var fontSize = if (maxFontSize.isUnspecified) 100.sp else maxFontSize

        val paragraphMeasurer = @Composable {
                // fontSize is read at call time, so each call made after fontSize changes measures
                // the new candidate.
                val textStyle = style.merge(
                        TextStyle(
                                color = color,
                                fontSize = fontSize,
                                letterSpacing = letterSpacing,
                                textAlign = textAlign ?: TextAlign.Unspecified,
                                lineHeight = lineHeight
                        )
                )

                Paragraph(
                        text = text,
                        style = textStyle,
                        constraints = Constraints(
                                maxWidth = ceil(with(LocalDensity.current) { maxWidth.toPx() }).toInt()
                        ),
                        density = LocalDensity.current,
                        fontFamilyResolver = LocalFontFamilyResolver.current,
                        spanStyles = emptyList(),
                        placeholders = emptyList(),
                        maxLines = maxLines
                )
        }

        var paragraph = paragraphMeasurer()

        val halfReservedWidth = reservedWidth / 2

        val targetWidth = maxWidth - halfReservedWidth

        if (!targetWidth.value.isFinite() && maxFontSize.isUnspecified) {
                // With neither a finite width nor a maximum size there is no bound to scale
                // toward, so composition fails here.
                error("maxFontSize must be specified if the target with isn't finite!")
        }

        with(LocalDensity.current) {
                // We scale the text towards the target width if
                // 1. There is no max font size
                // 2. The text is wider than the target width
                if (maxFontSize.isUnspecified || targetWidth < paragraph.maxIntrinsicWidth.toDp()) {
                        // Stops once the unwrapped width is within half the reserved width of the
                        // target, or when the text measures zero wide, which also prevents
                        // division by zero below.
                        while (paragraph.maxIntrinsicWidth > 0f && abs((targetWidth - paragraph.maxIntrinsicWidth.toDp()).toPx()).toDp() > halfReservedWidth) {
                                // Example: a target of 200dp and a width of 250dp at 100.sp give a
                                // scale of 0.8, so the next size is 80.sp.
                                val scale = targetWidth.toPx() / paragraph.maxIntrinsicWidth

                                fontSize *= scale

                                paragraph = paragraphMeasurer()
                        }
                }

                // maxIntrinsicWidth is the width without wrapping, so this loop also shrinks the
                // text until its longest unwrapped line fits the box.
                while (
                        paragraph.didExceedMaxLines ||
                        (maxHeight < paragraph.height.toDp()) ||
                        (maxWidth < paragraph.maxIntrinsicWidth.toDp())
                ) {

                        fontSize *= 0.9F

                        paragraph = paragraphMeasurer()

                }
        }

        if (maxFontSize.isSpecified && (fontSize > maxFontSize)) {
                // When the style gives a size, the result never exceeds it, even if proportional
                // scaling landed above it.
                fontSize = maxFontSize
        }

        Text(
                text = text,
                style = style,
                color = color,
                fontSize = fontSize,
                letterSpacing = letterSpacing,
                textAlign = textAlign,
                lineHeight = lineHeight,
                maxLines = maxLines,
                onTextLayout = onTextLayout
        )
}
