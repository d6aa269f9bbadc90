/*
 * Renders the feature-flag developer screen as a lazy list with one section per flag row from the
 * view model's state. A toggle change goes to useLocalFlagOverride and the remote action goes to
 * resetFlagToUseRemote. Each of these writes preferences and then replaces uiState with freshly
 * built rows, which makes the list recompose with the new values.
 */
package se.soltador.app.screen.developer.featureflags

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import se.soltador.app.manager.preference.FeatureFlag
import se.soltador.app.prod.R
import se.soltador.app.screen.developer.shared.DebugSection
import se.soltador.design.components.toolbar.AppHeaderWithNavigation
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.LazyScaffold

/**
 * Wraps one row in a DebugSection titled with the flag's title and hands both callbacks unchanged
 * to FeatureFlagItemContent.
 */
@Composable
fun DeveloperSettingsFeatureFlagItem(
    item: FeatureFlagItem,
    onStateChanged: (flag: FeatureFlag, boolean : Boolean) -> Unit,
    onRemoteAction: (flag: FeatureFlag) -> Unit
) {

    DebugSection(
        title = item.flag.title,
        content = {
            FeatureFlagItemContent(
                onStateChanged = onStateChanged,
                onRemoteAction = onRemoteAction,
                item = item
            )

        }
    )


}

/**
 * The default viewModel() takes the instance from the nearest ViewModelStoreOwner, so the same
 * state survives recomposition and configuration changes.
 */
@Composable
fun DeveloperSettingsFeatureFlagScreen(
    navigateBack: () -> Unit,
    model: DeveloperSettingsFeatureFlagViewModel = viewModel(),
) {
    // Reading value during composition subscribes this screen to the state, so each replacement
    // made by the view model triggers recomposition.
    val uiState = model.uiState.value
    LazyScaffold(
        topBar = {
            AppHeaderWithNavigation(
                stringResource(R.string.dev_menu_feature_flags_title),
                ToolbarNavigationType.BACK,
                navigateBack
            )
        },
        contentPadding = PaddingValues(
            vertical = BokaTheme.spacing.large
        ),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
        content = {
            items(uiState.items) { item ->
                    DeveloperSettingsFeatureFlagItem(
                        item = item,
                        onStateChanged = model::useLocalFlagOverride,
                        onRemoteAction = model::resetFlagToUseRemote
                    )
            }
        }
    )




}
