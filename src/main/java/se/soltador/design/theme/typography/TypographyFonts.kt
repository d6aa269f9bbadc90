/*
 * Loads four font resources and groups them into a regular family and a bold family, each with an
 * upright and an italic face; the text styles in TypographyPrimitives reference these families.
 */
package se.soltador.design.theme.typography

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import se.soltador.app.prod.R

internal object TypographyFonts {
    /**
     * With no weight or style given, Font uses normal weight and normal style.
     */
    private val regular = Font(R.font.brownstd_regular)
    private val regularItalic =
        Font(R.font.brownstd_italic, style = FontStyle.Italic)
    private val bold = Font(R.font.brownstd_bold, weight = FontWeight.Bold)
    private val boldItalic =
        Font(R.font.brownstd_bolditalic, weight = FontWeight.Bold, style = FontStyle.Italic)

    val regularFamily = FontFamily(listOf(regularItalic, regular))
    val boldFamily = FontFamily(listOf(boldItalic, bold))
}
