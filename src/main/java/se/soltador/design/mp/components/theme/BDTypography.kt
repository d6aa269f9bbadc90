/*
 * Defines the text scale as TextStyle values built once per instance: fifteen base styles from
 * 40.sp down to 6.sp, then named aliases that point at those same objects. Bold styles pair
 * FontWeight.Bold with TypographyFonts.boldFamily, and the rest pair Normal with regularFamily, so
 * changing one without the other mismatches weight and face. Line heights are about 1.2 times the
 * size for larger text (40.sp gives 48.sp) and one sp more for the smallest (6.sp gives 7.sp).
 * Every style uses defaultLineHeightStyle from Theme.kt.
 */
package se.soltador.design.mp.components.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import se.soltador.design.theme.typography.TypographyFonts

/**
 * BD Typography classes
 */
@Immutable
class BDTypography {
  /**
   * Headline 1
   */
  val headline1: TextStyle = TextStyle(
    fontSize = 40.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = TypographyFonts.boldFamily,
    lineHeight = 48.sp,
    lineHeightStyle = defaultLineHeightStyle
  )

  /**
   * Headline 2
   */
  val headline2: TextStyle = TextStyle(
    fontSize = 24.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = TypographyFonts.boldFamily,
    lineHeight = 29.sp,
    lineHeightStyle = defaultLineHeightStyle
  )

  /**
   * Headline 3
   */
  val headline3: TextStyle = TextStyle(
    fontSize = 20.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = TypographyFonts.boldFamily,
    lineHeight = 24.sp,
    lineHeightStyle = defaultLineHeightStyle
  )

  /**
   * Subtitle 1
   */
  val subtitle1: TextStyle = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = TypographyFonts.regularFamily,
    lineHeight = 22.sp,
    lineHeightStyle = defaultLineHeightStyle
  )

  /**
   * Subtitle 2
   */
  val subtitle2: TextStyle = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = TypographyFonts.boldFamily,
    lineHeight = 22.sp,
    lineHeightStyle = defaultLineHeightStyle
  )

  /**
   * Body 1
   */
  val body1: TextStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = TypographyFonts.regularFamily,
    lineHeight = 19.sp,
    lineHeightStyle = defaultLineHeightStyle
  )

  /**
   * Body 2
   */
  val body2: TextStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = TypographyFonts.boldFamily,
    lineHeight = 19.sp,
    lineHeightStyle = defaultLineHeightStyle
  )

  /**
   * Caption 1
   */
  val caption1: TextStyle = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = TypographyFonts.regularFamily,
    lineHeight = 17.sp,
    lineHeightStyle = defaultLineHeightStyle
  )

  /**
   * Caption 2
   */
  val caption2: TextStyle = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = TypographyFonts.boldFamily,
    lineHeight = 17.sp,
    lineHeightStyle = defaultLineHeightStyle
  )

  /**
   * Overline 1
   */
  val overline1: TextStyle = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = TypographyFonts.regularFamily,
    lineHeight = 15.sp,
    lineHeightStyle = defaultLineHeightStyle
  )

  /**
   * Overline 2
   */
  val overline2: TextStyle = TextStyle(
    fontSize = 10.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = TypographyFonts.regularFamily,
    lineHeight = 12.sp,
    lineHeightStyle = defaultLineHeightStyle
  )

  /**
   * Micro 1
   */
  val micro1: TextStyle = TextStyle(
    fontSize = 9.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = TypographyFonts.regularFamily,
    lineHeight = 10.sp,
    lineHeightStyle = defaultLineHeightStyle
  )

  /**
   * Micro 2
   */
  val micro2: TextStyle = TextStyle(
    fontSize = 8.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = TypographyFonts.regularFamily,
    lineHeight = 9.sp,
    lineHeightStyle = defaultLineHeightStyle
  )

  /**
   * Tiny 1
   */
  val tiny1: TextStyle = TextStyle(
    fontSize = 7.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = TypographyFonts.regularFamily,
    lineHeight = 8.sp,
    lineHeightStyle = defaultLineHeightStyle
  )

  /**
   * Tiny 2
   */
  val tiny2: TextStyle = TextStyle(
    fontSize = 6.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = TypographyFonts.regularFamily,
    lineHeight = 7.sp,
    lineHeightStyle = defaultLineHeightStyle
  )

  // Named styles read by components, each one of the styles above.
  val body = body1
  /**
   * bodyLarge is subtitle1 (18.sp regular), which is larger than body (16.sp). Each alias shares
   * its base style object, so editing a base style changes all of its aliases.
   */
  val bodyLarge = subtitle1
  val caption = caption1
  /**
   * label, labelMedium and labelStyle are all caption2, which is 14.sp bold.
   */
  val label = caption2
  val labelMedium = caption2
  val labelStyle = caption2
  val title = headline3
  val subtitle = subtitle2
  /**
   * headlineLarge is headline1 (40.sp on 48.sp lines), while headlineSmall and title share
   * headline3 at 20.sp.
   */
  val headlineLarge = headline1
  val headlineSmall = headline3
  /**
   * h4 maps to subtitle1, not to a headline style.
   */
  val h4 = subtitle1
  val detail = body2
  val detailSmall = caption1
  /**
   * The detail scale steps down through overline1, micro1 and tiny1, which are 12.sp, 9.sp and
   * 7.sp.
   */
  val detailSmaller = overline1
  val detailTiny = micro1
  val detailTiniest = tiny1
  val slotTime = body2
  val supportingTextStyle = caption1
  /**
   * primary and secondary differ only in weight and font family; both are 16.sp on 19.sp lines.
   */
  val primary = body1
  val secondary = body2
  val titleSmall = subtitle2
  /**
   * textColor holds the body1 TextStyle, which sets no colour.
   */
  val textColor = body1
  val bodyStyle = body1
  val nameStyle = subtitle2
  val description = body2
  /**
   * heading is headline3, the same 20.sp bold style as title.
   */
  val heading = headline3
}
