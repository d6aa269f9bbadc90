package se.soltador.app.feature.search.shared.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import se.soltador.app.common.ui.composeui.banner.Banner
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.design.theme.BokaTheme

private class BannerClipItemContent(
    private val banner: BannerData,
    private val onAction: (Any?) -> Unit,
    private val spacing: Dp,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(receiver: LazyItemScope) {
        // Vertical spacing is applied above and below the banner. Padding precedes clip, so the
        // spacing stays outside the rounded area.
        Banner(
            banner = banner,
            onAction = onAction,
            modifier = Modifier
                .padding(horizontal = BokaTheme.spacing.medium, vertical = spacing)
                .clip(BokaTheme.shapes.medium),
        )
    }
}
