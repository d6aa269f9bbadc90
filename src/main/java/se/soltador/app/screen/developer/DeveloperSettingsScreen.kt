/*
 * Lays out the developer settings menu as a scrolling scaffold whose top bar has a title and a
 * back button that calls navigateBack. SettingDeveloperSection comes first, then five BasicCard
 * entries, each given one navigation callback as its content argument. The cards appear in the
 * order written here, not in the parameter order.
 */
package se.soltador.app.screen.developer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.ScrollScaffold

@Composable
internal fun DeveloperSettingsScreen(
    navigateToPreference: () -> Unit,
    navigateBack: () -> Unit,
    navigateToGeneralSettings: () -> Unit,
    navigateToFeatureFlags: () -> Unit,
    navigateToBanner: () -> Unit,
    navigateToNetworkSettings: () -> Unit,
) {
    ScrollScaffold(
        topBar = {
            ScrollTopBar(
                title = {
                    Text(text = "Developer Settings")
                },
                navigationContent = ScrollTopBar.BackButton(
                    onClick = navigateBack
                )
            )
        },
        contentPadding = PaddingValues(BokaTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium)
    ) {
        SettingDeveloperSection()

        BasicCard(
            title = "General",
            content = navigateToGeneralSettings
        )

        BasicCard(
            title = "FeatureFlags",
            content = navigateToFeatureFlags
        )

        BasicCard(
            title = "Banner",
            content = navigateToBanner
        )

        BasicCard(
            title = "Preferences",
            content = navigateToPreference
        )

        BasicCard(
            title = "Network Settings",
            content = navigateToNetworkSettings
        )
    }
}
