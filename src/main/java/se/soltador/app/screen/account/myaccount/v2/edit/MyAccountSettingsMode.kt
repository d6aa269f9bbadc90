/*
 * Describes the account settings mode as a sealed set: Default with a fixed id and trigger source,
 * or OnlyInfo, which takes its trigger source from the caller.
 */
package se.soltador.app.screen.account.myaccount.v2.edit

sealed interface MyAccountSettingsMode {
    val id: String
    val triggerSource: String?

    data object Default : MyAccountSettingsMode {
        private const val defaultId = "default"
        private const val defaultTriggerSource = "my_account"

        override val id = defaultId
        override val triggerSource = defaultTriggerSource
    }

    /**
     * Unlike Default, the trigger source here may be null.
     */
    data class OnlyInfo(
        override val triggerSource: String?,
    ) : MyAccountSettingsMode {
        override val id = "only_info"
    }

    companion object
}
