/*
 * Declares the fixed set of flags, each with a remote key, a display title and a default value.
 * overrideKey adds a prefix to the key for the separate local override stored in preferences.
 */
package se.soltador.app.manager.preference

sealed interface FeatureFlag {
  val key: String
  val title: String
  val defaultValue: String

  val overrideKey: String
    get() = "flag_override_$key"

  data object CheckoutClutterFix : FeatureFlag {
    override val key = "new_checkout_ui_android"
    override val title = "Checkout Clutterfix"
    override val defaultValue = "on"
  }

  data object SearchV2 : FeatureFlag {
    override val key = "search_v2_android"
    override val title = "Search v2"
    override val defaultValue = "on"
  }
}
