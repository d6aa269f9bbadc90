/*
 * Draws one string at the largest font size that fits its box by measuring off-screen Paragraph
 * layouts before emitting a single Text. The box's constraints give the available width and
 * height. The size starts from the style's font size, or 100.sp when none is set, and is scaled by
 * target width over measured minimum intrinsic width until the two are within tolerance. It then
 * shrinks in ten percent steps while lines, height or width still overflow, and is finally capped
 * at the style's size.
 */
package se.soltador.design.misc

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import kotlin.math.absoluteValue
import kotlin.math.ceil

/**
 * color, textAlign and style must be passed. tolerance sets how far below maxWidth the measured
 * text may end up: the width loop aims at maxWidth minus half of it and accepts anything within
 * half of it.
 */
@Composable
@Suppress("LongParameterList")
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    tolerance: Dp = 5.dp,
    color: Color,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign?,
    alignment: Alignment? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle,
) {
    // An explicit alignment wins. Otherwise Justify centres along the top, and a null or unmapped
    // textAlign falls back to TopStart.
    val alignmentOrAlignFromTextAlign = alignment ?: when (textAlign) {
        TextAlign.Left -> Alignment.TopStart
        TextAlign.Right -> Alignment.TopEnd
        TextAlign.Center -> Alignment.Center
        TextAlign.Justify -> Alignment.TopCenter
        TextAlign.Start -> Alignment.TopStart
        TextAlign.End -> Alignment.TopEnd
        else -> Alignment.TopStart
    }

    BoxWithConstraints(modifier, alignmentOrAlignFromTextAlign) {
        val textSize = style.fontSize
        // Both loops below rewrite this value, and calculateIntrinsics reads it, so each call
        // measures the latest size.
        var fontSizeRef = if (textSize.isUnspecified) 100.sp else textSize // reasonable default

        // Lays out the text with the current font size, limited to the available width
        val calculateIntrinsics = @Composable {
            val newTextStyle =
                TextStyle(
                    color = color,
                    fontSize = fontSizeRef,
                    fontWeight = fontWeight,
                    fontStyle = fontStyle,
                    fontFamily = fontFamily,
                    letterSpacing = letterSpacing,
                    textDecoration = textDecoration,
                    textAlign = textAlign ?: TextAlign.Unspecified,
                    lineHeight = lineHeight,
                )
            // Fields set in newTextStyle override those in style, and its unspecified fields keep
            // style's values.
            val finalTextStyle = style.merge(newTextStyle)
            // Only the width is bounded, so paragraph.height reports the full wrapped height for
            // the overflow check.
            val constraints =
                Constraints(
                    maxWidth = ceil(with(LocalDensity.current) { maxWidth.toPx() }).toInt(),
                )
            Paragraph(
                text = text,
                style = finalTextStyle,
                constraints = constraints,
                density = LocalDensity.current,
                fontFamilyResolver = LocalFontFamilyResolver.current,
                spanStyles = emptyList(),
                placeholders = emptyList(),
                maxLines = maxLines,
                overflow = TextOverflow.Clip,
            )
        }

        var paragraph = calculateIntrinsics()
        // The value is in Dp, not pixels. With maxWidth 200dp and tolerance 5dp, the target is
        // 197.5dp and the loop stops once the text width lies between 195dp and 200dp.
        val dpToPixels = tolerance / 2f
        val targetWidth = maxWidth - dpToPixels

        // With unbounded width and no starting size, the ratio in the width loop would be
        // infinite.
        if (targetWidth == Dp.Infinity && textSize.isUnspecified) {
            throw IllegalStateException("maxFontSize must be specified if the target with isn't finite!")
        }

        with(LocalDensity.current) {
            // A specified size that already fits skips the width loop and goes straight to the
            // overflow check.
            if (textSize.isUnspecified || targetWidth < paragraph.minIntrinsicWidth.toDp()) {
                // A zero min intrinsic width, as with empty text, ends the loop before the
                // division below.
                while (paragraph.minIntrinsicWidth > 0f && (targetWidth - paragraph.minIntrinsicWidth.toDp()).toPx().absoluteValue.toDp() > dpToPixels) {
                    // At density 2, a 395px target and a 500px measured width give a ratio of
                    // 0.79, so 20sp becomes 15.8sp.
                    val ratio = targetWidth.toPx() / paragraph.minIntrinsicWidth
                    fontSizeRef *= ratio
                    paragraph = calculateIntrinsics()
                }
            }

            // Sanity check against overflow
            while (
                paragraph.didExceedMaxLines ||
                maxHeight < paragraph.height.toDp() ||
                maxWidth < paragraph.minIntrinsicWidth.toDp()
            ) {
                // This catches wrapping past maxLines or maxHeight, which the width-only loop
                // cannot see.
                fontSizeRef *= 0.9f
                paragraph = calculateIntrinsics()
            }
        }
        // This runs after the overflow loop, so the cap can only make text smaller.
        if (textSize.isSpecified && fontSizeRef > textSize) {
            fontSizeRef = textSize
        }

        // The fontSize argument overrides the size held in style.
        Text(
            text = text,
            color = color,
            fontSize = fontSizeRef,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            style = style,
        )
    }
}
