/*
 * Defines the app's text styles as TextStyle values built once per instance and read through
 * BDTheme.typography. Styles come in size steps, most with a Regular form at FontWeight.Normal on
 * brownStdFontFamily and a Bold form at FontWeight.Bold on brownStdBoldFontFamily. Every style
 * passes the same package-level lineHeightStyle, so changing that value moves text placement in
 * all of them at once. The block at the end gives component-facing names, each pointing at one
 * style above rather than a new one.
 */
package se.soltador.design.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Immutable
class BDTypography() {
    /**
     * This and bodyLargeRegular use FontFamily.Default instead of the brownStd families, so a change to
     * those families leaves both untouched. Line height here is tight: 58 sp for 54 sp text.
     */
    val headlineXLarge: TextStyle = TextStyle(
        fontSize = 54.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = FontFamily.Default,
        lineHeight = 58.sp,
        lineHeightStyle = lineHeightStyle
    )
    val bodyLargeRegular: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default,
        lineHeight = 18.sp,
        lineHeightStyle = lineHeightStyle
    )


    /**
     * Public line heights run about 1.2 times the font size, e.g. 48 sp text on 58 sp lines and 24
     * sp on 29 sp; from labelMediumRegular down the gap shrinks to one or two sp, as in 10 on 12
     * and 6 on 7.
     */
    val displayLargeBold = TextStyle(
        fontSize = 48.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = brownStdBoldFontFamily,
        lineHeight = 58.sp,
        lineHeightStyle = lineHeightStyle
    )

    val displayLargeRegular = TextStyle(
        fontSize = 48.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = brownStdFontFamily,
        lineHeight = 58.sp,
        lineHeightStyle = lineHeightStyle
    )

    /**
     * Bold styles set both the bold family and FontWeight.Bold while Regular styles set the
     * regular family and FontWeight.Normal; Compose picks a face from the family by weight, so
     * both fields shape the result and a change to one alone alters how the text renders.
     */
    val displayMediumBold = TextStyle(
        fontSize = 40.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = brownStdBoldFontFamily,
        lineHeight = 48.sp,
        lineHeightStyle = lineHeightStyle
    )

    val displayMediumRegular = TextStyle(
        fontSize = 40.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = brownStdFontFamily,
        lineHeight = 48.sp,
        lineHeightStyle = lineHeightStyle
    )

    val displaySmallBold = TextStyle(
        fontSize = 36.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = brownStdBoldFontFamily,
        lineHeight = 44.sp,
        lineHeightStyle = lineHeightStyle
    )

    val displaySmallRegular = TextStyle(
        fontSize = 36.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = brownStdFontFamily,
        lineHeight = 44.sp,
        lineHeightStyle = lineHeightStyle
    )

    val headlineMediumBold = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = brownStdBoldFontFamily,
        lineHeight = 39.sp,
        lineHeightStyle = lineHeightStyle
    )

    val headlineMediumRegular = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = brownStdFontFamily,
        lineHeight = 39.sp,
        lineHeightStyle = lineHeightStyle
    )

    val headlineSmallRegular = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = brownStdFontFamily,
        lineHeight = 29.sp,
        lineHeightStyle = lineHeightStyle
    )

    val headlineSmallBold = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = brownStdBoldFontFamily,
        lineHeight = 29.sp,
        lineHeightStyle = lineHeightStyle
    )

    /**
     * Holds the same values as headlineSmallRegular (24 sp on 29 sp lines, same family) but is a
     * separate TextStyle, so editing one leaves the other as it is; the same holds for
     * headlineSmallBold_b and headlineSmallBold.
     */
    val headlineSmallRegular_b = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = brownStdFontFamily,
        lineHeight = 29.sp,
        lineHeightStyle = lineHeightStyle
    )

    val headlineSmallBold_b = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = brownStdBoldFontFamily,
        lineHeight = 29.sp,
        lineHeightStyle = lineHeightStyle
    )

    val titleLargeRegular = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = brownStdFontFamily,
        lineHeight = 24.sp,
        lineHeightStyle = lineHeightStyle
    )

    val titleLargeBold = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = brownStdBoldFontFamily,
        lineHeight = 24.sp,
        lineHeightStyle = lineHeightStyle
    )

    val titleMediumRegular = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = brownStdFontFamily,
        lineHeight = 22.sp,
        lineHeightStyle = lineHeightStyle
    )

    val titleMediumBold = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = brownStdBoldFontFamily,
        lineHeight = 22.sp,
        lineHeightStyle = lineHeightStyle
    )

    /**
     * body, bodyMedium and timeM in the block below all point here, so a change to this style
     * reaches all three.
     */
    val bodyMediumRegular = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = brownStdFontFamily,
        lineHeight = 19.sp,
        lineHeightStyle = lineHeightStyle
    )
    val bodyMediumBold = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = brownStdBoldFontFamily,
        lineHeight = 19.sp,
        lineHeightStyle = lineHeightStyle
    )

    val bodySmallRegular = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = brownStdFontFamily,
        lineHeight = 17.sp,
        lineHeightStyle = lineHeightStyle
    )

    val bodySmallBold = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = brownStdBoldFontFamily,
        lineHeight = 17.sp,
        lineHeightStyle = lineHeightStyle
    )

    val labelLargeRegular = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = brownStdFontFamily,
        lineHeight = 15.sp,
        lineHeightStyle = lineHeightStyle
    )
    val labelLargeBold = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = brownStdBoldFontFamily,
        lineHeight = 15.sp,
        lineHeightStyle = lineHeightStyle
    )

    val labelMediumRegular = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = brownStdFontFamily,
        lineHeight = 12.sp,
        lineHeightStyle = lineHeightStyle
    )


    val labelMediumBold = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = brownStdBoldFontFamily,
        lineHeight = 12.sp,
        lineHeightStyle = lineHeightStyle
    )

    /**
     * Has no Bold partner; extraInfoHeader, menuBarLabel and timeXs below all point here and
     * resize together with it.
     */
    val labelSmallRegular = TextStyle(
        fontSize = 9.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = brownStdFontFamily,
        lineHeight = 10.sp,
        lineHeightStyle = lineHeightStyle
    )

    /**
     * caption, overline and micro step down one sp each, with lines one sp taller than the text: 8
     * on 9, 7 on 8 and 6 on 7.
     */
    val captionRegular = TextStyle(
        fontSize = 8.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = brownStdFontFamily,
        lineHeight = 9.sp,
        lineHeightStyle = lineHeightStyle
    )

    val overlineRegular = TextStyle(
        fontSize = 7.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = brownStdFontFamily,
        lineHeight = 8.sp,
        lineHeightStyle = lineHeightStyle
    )

    val microRegular = TextStyle(
        fontSize = 6.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = brownStdFontFamily,
        lineHeight = 7.sp,
        lineHeightStyle = lineHeightStyle
    )

    /**
     * These private styles are the largest in the class and use line heights of about 1.3 times
     * the font size instead of the 1.2 used above: 128 sp on 166, 96 on 125 and 64 on 83; being
     * private, they are reachable only inside this class.
     */
    private val headingPlaceholder = TextStyle(
        fontSize = 128.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = brownStdFontFamily,
        lineHeight = 166.sp,
        lineHeightStyle = lineHeightStyle
    )
    private val headingPlaceholderBold = TextStyle(
        fontSize = 128.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = brownStdBoldFontFamily,
        lineHeight = 166.sp,
        lineHeightStyle = lineHeightStyle
    )

    private val subheadingPlaceholder = TextStyle(
        fontSize = 96.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = brownStdFontFamily,
        lineHeight = 125.sp,
        lineHeightStyle = lineHeightStyle
    )

    private val subheadingPlaceholderBold = TextStyle(
        fontSize = 96.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = brownStdBoldFontFamily,
        lineHeight = 125.sp,
        lineHeightStyle = lineHeightStyle
    )

    private val displayPlaceholder = TextStyle(
        fontSize = 64.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = brownStdFontFamily,
        lineHeight = 83.sp,
        lineHeightStyle = lineHeightStyle
    )

    private val displayPlaceholderBold = TextStyle(
        fontSize = 64.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = brownStdBoldFontFamily,
        lineHeight = 83.sp,
        lineHeightStyle = lineHeightStyle
    )

    // Named styles read by components, each one of the styles above.
    val body = bodyMediumRegular
    /**
     * bodyLarge points at titleMediumRegular, 18 sp, and not at bodyLargeRegular, which is a
     * separate 14 sp style in the default family; like every name here it must stay below the
     * style it names, since initializers run in declaration order.
     */
    val bodyLarge = titleMediumRegular
    val bodyMedium = bodyMediumRegular
    val bodySmall = bodySmallRegular
    val caption = captionRegular
    /**
     * label is the 10 sp labelMediumRegular, while labelLarge is the 12 sp labelLargeRegular.
     */
    val label = labelMediumRegular
    val labelLarge = labelLargeRegular
    /**
     * title and titleLarge are the same object, titleLargeBold at 20 sp.
     */
    val title = titleLargeBold
    val titleLarge = titleLargeBold
    /**
     * heading uses headlineSmallBold, not headlineSmallBold_b, so edits to the _b copy do not
     * reach it.
     */
    val heading = headlineSmallBold
    /**
     * header and titleSmall both resolve to titleMediumBold, and subHeader and bodyBold both
     * resolve to bodyMediumBold.
     */
    val header = titleMediumBold
    val subHeader = bodyMediumBold
    val smallHeader = bodySmallBold
    val extraInfoHeader = labelSmallRegular
    val menuBarLabel = labelSmallRegular
    /**
     * The time names form a rising scale built from the body and title steps: timeXs 9 sp, timeS
     * 14, timeM 16, timeL 18 and timeXl 20.
     */
    val timeXs = labelSmallRegular
    val timeS = bodySmallRegular
    val timeM = bodyMediumRegular
    val timeL = titleMediumRegular
    val timeXl = titleLargeRegular
    val titleSmall = titleMediumBold
    val bodyBold = bodyMediumBold
    val subtitle = titleMediumRegular
}
