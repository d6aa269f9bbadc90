/*
 * Shows the developer "Banner" settings screen as a header scaffold with an app bar and an empty
 * content body; the app bar's icon calls the caller-supplied navigateBack.
 */
package se.soltador.app.screen.developer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import se.soltador.design.components.AppBar
import se.soltador.design.components.scaffold.HeaderScaffold
import se.soltador.design.components.scaffold.ScaffoldDefaults
import se.soltador.design.theme.BDTheme

@Composable
fun DeveloperSettingsBannerScreen(
    model: DeveloperSettingsViewModel?,
    navigateBack: () -> Unit
) {
    // Content items are spaced by the theme's contentPadding rather than fixed values.
    HeaderScaffold(
        header = {
            AppBar(
                title = "Banner",
                iconClickListener = navigateBack
            )
        },
        contentPadding = ScaffoldDefaults.ContentPadding,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.contentPadding)
    ) {

    }
}
