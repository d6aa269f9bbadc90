package se.soltador.app.screen.developer.featureflags

import se.soltador.app.manager.preference.FeatureFlag

/** Description of a single feature flag */
data class FeatureFlagItem(
    val flag: FeatureFlag,
    val state: Boolean?,
    val remoteStateIfAvailable: Boolean?
)
