/*
 * Models the two modes of the account settings screen, each with a string id and a nullable
 * trigger source.
 */
package se.soltador.app.screen.account.myaccount.edit.model

sealed interface MyAccountSettingsMode {
  val id: String
  val triggerSource: String?

  companion object {
    /** Any mode other than "only_info", an absent one too, is Default. */
    fun from(profileMode: String?, triggerSource: String?): MyAccountSettingsMode =
      if (profileMode == "only_info") OnlyInfo(triggerSource) else Default
  }

  /**
   * The trigger source is always "my_account", whatever source from() received.
   */
  data object Default : MyAccountSettingsMode {
    override fun toString(): String = "Default"

    const val defaultId = "default"
    const val myAccountSource = "my_account"

    override val triggerSource: String = myAccountSource
    override val id: String = defaultId
  }

  /**
   * The caller's trigger source is kept as given, including null.
   */
  data class OnlyInfo(
    override val triggerSource: String?
  ) : MyAccountSettingsMode {
    override val id: String = "only_info"
  }
}
