/*
 * Answers flag overrides from a fixed map; all else uses TestPreferenceManager's defaults.
 */
package se.soltador.app.manager.preference

class StubPreferenceManager(
  private val flagOverrides: Map<FeatureFlag, Boolean> = emptyMap(),
) : TestPreferenceManager {

  override fun getFeatureFlagOverride(flag: FeatureFlag): Boolean? {
    return flagOverrides[flag]
  }
}
