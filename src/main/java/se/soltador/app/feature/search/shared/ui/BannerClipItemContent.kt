/*
 * Draws one banner inset horizontally by the theme's medium spacing and vertically by the given
 * spacing, then clipped to the theme's medium shape; a click hands the same BannerData to
 * onAction.
 */
package se.soltador.app.feature.search.shared.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import se.soltador.app.common.ui.composeui.banner.Banner
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.design.theme.BokaTheme

@Composable
internal fun BannerClipItemContent(
    banner: BannerData,
    onAction: (BannerData) -> Unit,
    spacing: Dp,
) {
    // Padding comes before clip, so only the banner gets the shape and its inset does not.
    Banner(
        data = banner,
        onClick = onAction,
        modifier = Modifier
            .padding(horizontal = BokaTheme.spacing.medium, vertical = spacing)
            .clip(BokaTheme.shapes.medium),
    )
}
