package se.soltador.app.feature.search.shared.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import se.soltador.app.common.ui.composeui.banner.Banner
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.design.theme.BokaTheme

/**
 * kind picks the layout: 1 and 2 inset and round the banner, and every other value, including
 * unlisted ones, draws it with the default modifier.
 */
private class BannerItemContent(
    private val kind: Int,
    private val banner: BannerData,
    private val onAction: (Any?) -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(receiver: LazyItemScope) {
        when (kind) {
            0 -> Banner(
                banner = banner,
                onAction = onAction,
            )
            // Padding comes before clip, so the rounded corners fall on the inset banner and not
            // on the outer slot.
            1 -> Banner(
                banner = banner,
                onAction = onAction,
                modifier = androidx.compose.ui.Modifier
                    .padding(horizontal = BokaTheme.spacing.medium)
                    .clip(BokaTheme.shapes.medium),
            )
            2 -> Banner(
                banner = banner,
                onAction = onAction,
                modifier = androidx.compose.ui.Modifier
                    .padding(horizontal = BokaTheme.spacing.medium)
                    .clip(BokaTheme.shapes.medium),
            )
            3 -> Banner(banner, onAction)
            4 -> Banner(
                banner = banner,
                onAction = onAction,
            )
            else -> Banner(banner, onAction)
        }
    }
}
