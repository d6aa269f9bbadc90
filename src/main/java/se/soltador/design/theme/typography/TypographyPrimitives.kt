/*
 * Builds heading and text styles by copying two base styles and overriding size and line height,
 * and for some styles also weight, family and letter spacing. Headings h1 and h2 keep the bold
 * family and -1sp letter spacing. h3 and h4 switch to medium weight in the regular family, and h5
 * to h8 copy h4. Text styles run from 10sp to 24sp, and each has a bold copy.
 */
package se.soltador.design.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal object TypographyPrimitives {
    /**
     * Every heading copy overrides the 40sp size and the 56sp line height, so neither value
     * reaches a public style.
     */
    private val headingBaseStyle = TextStyle(
        fontSize = 40.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = TypographyFonts.boldFamily,
        letterSpacing = (-1).sp,
        lineHeightStyle = defaultLineHeightStyle,
        lineHeight = 56.sp,
    )
    val heading1Style = headingBaseStyle.copy(
        fontSize = 34.sp,
        lineHeight = 48.sp,
    )
    val heading2Style = headingBaseStyle.copy(
        fontSize = 30.sp,
        lineHeight = 40.sp,
    )
    val heading3Style = headingBaseStyle.copy(
        fontSize = 28.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = TypographyFonts.regularFamily,
        lineHeight = 36.sp,
    )
    /**
     * The -0.5sp letter spacing set here carries over to h5 and h6; h7 and h8 reset it to 0sp.
     */
    val heading4Style = headingBaseStyle.copy(
        fontSize = 24.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = TypographyFonts.regularFamily,
        letterSpacing = (-0.5).sp,
        lineHeight = 32.sp,
    )
    val heading5Style = heading4Style.copy(
        fontSize = 20.sp,
        lineHeight = 28.sp,
    )
    val heading6Style = heading4Style.copy(
        fontSize = 16.sp,
        lineHeight = 24.sp,
    )
    val heading7Style = heading4Style.copy(
        fontSize = 14.sp,
        letterSpacing = 0.sp,
        lineHeight = 20.sp,
    )
    /**
     * The smallest heading, 12sp on 16sp lines.
     */
    val heading8Style = heading4Style.copy(
        fontSize = 12.sp,
        letterSpacing = 0.sp,
        lineHeight = 16.sp,
    )
    /**
     * Private base at 10sp on 12sp lines; textBaseBoldStyle is its only public copy that keeps
     * this size, and the other copies override it.
     */
    private val textBaseStyle = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = TypographyFonts.regularFamily,
        letterSpacing = 0.sp,
        lineHeightStyle = defaultLineHeightStyle,
        lineHeight = 12.sp,
    )
    val extraSmallStyle = textBaseStyle.copy(
        fontSize = 12.sp,
        lineHeight = 14.sp,
    )
    val smallStyle = textBaseStyle.copy(
        fontSize = 14.sp,
        lineHeight = 18.sp,
    )
    val mediumStyle = textBaseStyle.copy(
        fontSize = 16.sp,
        lineHeight = 20.sp,
    )
    val largeStyle = textBaseStyle.copy(
        fontSize = 20.sp,
        lineHeight = 28.sp,
    )
    val extraLargeStyle = textBaseStyle.copy(
        fontSize = 24.sp,
        lineHeight = 32.sp,
    )
    /**
     * Bold copies change only fontWeight, keeping the size, line height and regularFamily of their
     * source style.
     */
    val textBaseBoldStyle = textBaseStyle.copy(fontWeight = FontWeight.Bold)
    val extraSmallBoldStyle = extraSmallStyle.copy(fontWeight = FontWeight.Bold)
    val smallBoldStyle = smallStyle.copy(fontWeight = FontWeight.Bold)
    val mediumBoldStyle = mediumStyle.copy(fontWeight = FontWeight.Bold)
    val largeBoldStyle = largeStyle.copy(fontWeight = FontWeight.Bold)
    val extraLargeBoldStyle = extraLargeStyle.copy(fontWeight = FontWeight.Bold)
}
