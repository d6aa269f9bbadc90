/*
 * Shows a developer screen titled "Banner" inside a scrolling scaffold with large vertical padding
 * and medium spacing between items; the header's back control calls navigateBack, which is the
 * screen's only input.
 */
package se.soltador.app.screen.developer.banners

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import se.soltador.design.components.toolbar.AppHeaderWithNavigation
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.ScrollScaffold

@Composable
fun DeveloperSettingsBannerScreen(
    navigateBack: () -> Unit
){
    ScrollScaffold(
        topBar = {
            AppHeaderWithNavigation("Banner", ToolbarNavigationType.BACK, navigateBack)
        },
        contentPadding = PaddingValues(
            vertical = BokaTheme.spacing.large
        ),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
        content = {}
    )
}
