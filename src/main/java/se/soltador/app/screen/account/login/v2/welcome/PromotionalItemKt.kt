/*
 * Draws one promotional slide: a square, theme-tinted icon stacked above centered body text, with
 * the pair centered vertically in a column and separated by medium spacing. The caller's modifier
 * decides the column's size. The icon has a non-filling weight, so it never grows past its cap and
 * is measured after the text.
 */
package se.soltador.app.screen.account.login.v2.welcome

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
import se.soltador.design.theme.BDTheme

/**
 * Cap for both icon dimensions. With aspectRatio(1f), the icon renders at most 128 by 128 dp.
 */
private val imageSize = 128.dp

@Composable
fun PromotionalItemContent(
    @DrawableRes iconRes: Int,
    text: String,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the text below it.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .sizeIn(
                    maxHeight = imageSize,
                    maxWidth = imageSize
                )
                // Lets the icon shrink when the text needs the room
                .weight(1f, fill = false)
                .aspectRatio(1f),
            colorFilter = ColorFilter.tint(BDTheme.colors.text)
        )
        // Large horizontal padding keeps the centered text clear of the column edges.
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = BDTheme.spacing.large),
            style = BDTheme.typography.body,
            color = BDTheme.colors.text,
            textAlign = TextAlign.Center
        )
    }
}
