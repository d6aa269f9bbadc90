/*
 * Immutable flag rows; empty by default, so no rows render.
 */
package se.soltador.app.screen.developer.featureflags

data class DeveloperSettingsFeatureFlagUiState(
    val items: List<FeatureFlagItem> = listOf()
)
