/*
 * Decides whether a feature flag is on by combining the local overrides from PreferenceManager
 * with the values held by AmplitudeManager. It also forwards refresh calls to AmplitudeManager.
 */
package se.soltador.app.manager.preference

import se.soltador.app.DependencyProvider
import se.soltador.app.manager.amplitude.AmplitudeManager

class FeatureFlagProvider(
  private val amplitudeManager: AmplitudeManager,
  private val preferenceManager: PreferenceManager,
) {
  /**
   * The no-argument form takes both collaborators from DependencyProvider.
   */
  constructor() : this(
    amplitudeManager = DependencyProvider.provideAmplitudeManager(),
    preferenceManager = DependencyProvider.providePreferenceManager(),
  )

  suspend fun trackEvent(eventName: String?) {
    amplitudeManager.fetchBannerConfigs(eventName)
  }

  /**
   * Ties the flags to the signed-in account (null when signed out) and fetches them again.
   */
  suspend fun flushWithAccount(accountId: String?) {
    amplitudeManager.setUserId(accountId)
    amplitudeManager.fetchBannerConfigs(null)
  }

  /**
   * A stored override wins outright, whether true or false. Otherwise Amplitude is asked about the
   * flag's key with its defaultValue, and a null answer counts as off.
   */
  fun isEnabled(flag: FeatureFlag): Boolean {
    preferenceManager
      .getFeatureFlagOverride(flag)
      ?.let { override -> return override }
    val amplitudeEvent = flag.key
    val defaultValue = flag.defaultValue

    return amplitudeManager.isUserPropertySet(amplitudeEvent, defaultValue) == true
  }
}
