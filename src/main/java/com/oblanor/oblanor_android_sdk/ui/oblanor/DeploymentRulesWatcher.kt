package com.oblanor.oblanor_android_sdk.ui.oblanor

/**
 * Class for watching the [Oblanor.getRulesDeploymentOnTimeInterval] flow
 * */
class DeploymentRulesWatcher(private val eventName: String, private val oblanor: Oblanor) {

    /**
     * Function for starting to collect on the [Oblanor.getRulesDeploymentOnTimeInterval] flow
     * */
    suspend fun watch() {
        // Each state goes to a collector bound to this event; this suspends until the flow
        // completes or the coroutine is cancelled.
        Oblanor.getRulesDeploymentOnTimeInterval
            .responseStateFlow
            .collect(DeploymentRulesCollector(eventName, oblanor))
    }
}
