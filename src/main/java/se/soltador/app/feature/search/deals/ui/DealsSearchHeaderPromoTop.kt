/*
 * Draws the top promo header of the deals search: a row with a title and a subtitle stacked on the
 * left and a tinted illustration on the right, all in the theme's inverted text colour. The whole
 * row fades out as the caller's scroll progress grows. The progress is passed as a lambda and read
 * in the graphics layer, so scrolling changes only the layer's alpha and does not recompose the
 * row.
 */
package se.soltador.app.feature.search.deals.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

/**
 * Caps the illustration's height; with the 0.8636364 width-to-height ratio below, a full 64dp
 * height gives a width of about 55.3dp.
 */
private val promoHeight = 64.dp

/**
 * Alpha is 1 minus the progress, so a progress of 0 shows the header fully, 0.25 gives alpha 0.75
 * and 1 hides it.
 */
@Composable
fun DealsSearchHeaderPromo(scrollProgress: () -> Float, modifier: Modifier) {
    // Remembered without keys; the progress is read inside the graphics layer
    val layerBlock: GraphicsLayerScope.() -> Unit = remember { { alpha = 1f - scrollProgress() } }
    Row(
        modifier = modifier
            .graphicsLayer(layerBlock)
            .padding(
                start = BokaTheme.spacing.large,
                top = BokaTheme.spacing.xxLarge,
                end = BokaTheme.spacing.large,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small)
        ) {
            Text(
                text = stringResource(R.string.sista_minuten),
                style = BokaTheme.typography.title.medium,
                color = BokaTheme.colors.text.inverted,
            )
            Text(
                text = stringResource(R.string.smt_promo_top_free_times),
                style = BokaTheme.typography.body.small,
                color = BokaTheme.colors.text.inverted
            )
        }
        // With no content description, accessibility services treat the illustration as
        // decorative; the tint recolours it to match the text.
        Image(
            modifier = Modifier
                .padding(start = BokaTheme.spacing.large)
                .sizeIn(maxHeight = promoHeight)
                .aspectRatio(ratio = 0.8636364f),
            painter = painterResource(Icons.Brand.promoIllustration),
            contentDescription = null,
            colorFilter = ColorFilter.tint(BokaTheme.colors.text.inverted)
        )
    }
}
