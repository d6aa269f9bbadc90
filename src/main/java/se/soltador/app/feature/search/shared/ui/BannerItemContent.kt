/*
 * Draws a banner whose framing depends on kind. Kinds 1 and 2 inset it by the theme's medium
 * horizontal spacing and clip it to the medium shape. Kinds 0, 3 and 4, and every other value,
 * draw it with no framing. A click always hands back the given BannerData.
 */
package se.soltador.app.feature.search.shared.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import se.soltador.app.common.ui.composeui.banner.Banner
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.design.theme.BokaTheme

@Composable
fun BannerItemContent(
    bannerData: BannerData,
    onAction: (BannerData) -> Unit,
    kind: Int = 0,
) {
    // Any kind not listed, such as 5 or -1, falls to else and gets the plain banner.
    when (kind) {
        0 -> Banner(
            data = bannerData,
            onClick = onAction,
        )
        1 -> Banner(
            data = bannerData,
            onClick = onAction,
            modifier = androidx.compose.ui.Modifier
                .padding(horizontal = BokaTheme.spacing.medium)
                .clip(BokaTheme.shapes.medium),
        )
        2 -> Banner(
            data = bannerData,
            onClick = onAction,
            modifier = androidx.compose.ui.Modifier
                .padding(horizontal = BokaTheme.spacing.medium)
                .clip(BokaTheme.shapes.medium),
        )
        3 -> Banner(bannerData, onAction)
        4 -> Banner(
            data = bannerData,
            onClick = onAction,
        )
        else -> Banner(bannerData, onAction)
    }
}
