/*
 * Builds the feature-flag rows and keeps them in step with stored overrides. The rows are built
 * once in init and rebuilt from scratch after every override write, so the preference store stays
 * the source of truth. Setting an override stores a Boolean, while resetting stores null.
 */
package se.soltador.app.screen.developer.featureflags

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.preference.FeatureFlag
import se.soltador.app.manager.preference.FeatureFlagProvider
import se.soltador.app.manager.preference.PreferenceManager

/**
 * Only flags in this list get a row; a flag missing here cannot be toggled from the screen.
 */
val flags = listOf(
    FeatureFlag.CheckoutClutterFix
)

class DeveloperSettingsFeatureFlagViewModel(): ViewModel() {
    val preferenceManager: PreferenceManager = DependencyProvider.providePreferenceManager()
    private val featureFlagProvider : FeatureFlagProvider = DependencyProvider.provideFeatureFlagProvider()

    // Starts with an empty list and is replaced in init before the screen reads it.
    val uiState = mutableStateOf(value = DeveloperSettingsFeatureFlagUiState())

    init {
        uiState.value = DeveloperSettingsFeatureFlagUiState(items = buildItems())
    }

    fun useLocalFlagOverride(flag: FeatureFlag, value: Boolean) {
        preferenceManager.setFeatureFlagOverride(
            flag = flag,
            value = value
        )
        // Rebuild only after the write so the row reads the value just stored.
        uiState.value = DeveloperSettingsFeatureFlagUiState(items = buildItems())
    }

    fun resetFlagToUseRemote(flag: FeatureFlag) {
        // A null value removes the local override for this flag.
        preferenceManager.setFeatureFlagOverride(
            flag = flag,
            value = null
        )
        uiState.value = DeveloperSettingsFeatureFlagUiState(items = buildItems())
    }

    fun buildItems() : List<FeatureFlagItem> {
        return flags.map {
            // Queried afresh for every flag on each rebuild; a null result selects the provider
            // branch below.
            val remoteValue = DependencyProvider.provideAmplitudeManager().isUserPropertySet(it.key, it.defaultValue)
            FeatureFlagItem(
                flag = it,
                // Without a remote value the provider decides; otherwise the stored override is shown
                state = if (remoteValue == null) {
                    featureFlagProvider.isEnabled(flag = it)
                } else {
                    preferenceManager.getFeatureFlagOverride(flag = it)
                },
                remoteStateIfAvailable = remoteValue,
            )
        }
    }

}
