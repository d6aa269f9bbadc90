/*
 * Renders one promotional entry as a tinted image stacked above centered title text, both drawn in
 * the theme's primary text color. The caller's modifier sizes the column, and the image is capped
 * at PromotionalImageSize and may shrink to leave room for the text.
 */
package se.soltador.app.screen.account.login.welcome

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.soltador.design.mp.components.theme.BDTheme

/**
 * Upper bound for both image dimensions, so the square image never exceeds 128 by 128 dp.
 */
val PromotionalImageSize = 128.dp

@Composable
fun PromotionalItem(
    @DrawableRes resId: Int,
    text: String,
    modifier: Modifier
) {
    // Children are separated by the theme's medium spacing, and the pair is centered when the
    // column is taller than its content.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Weight with fill false lets the image use at most the height left after the text is
        // measured, so in a short column it shrinks rather than pushing the text out. aspectRatio
        // keeps it square, and the null description marks it as decorative.
        Image(
            painter = painterResource(id = resId),
            contentDescription = null,
            colorFilter = ColorFilter.tint(BDTheme.colors.textPrimary),
            modifier = Modifier
                .sizeIn(maxWidth = PromotionalImageSize, maxHeight = PromotionalImageSize)
                .weight(1f, fill = false)
                .aspectRatio(1f)
        )
        // Extra-small horizontal padding keeps the centered text off the column edges.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = BDTheme.spacing.extraSmall),
            color = BDTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = BDTheme.typography.title
        )
    }
}
