/*
 * Hands each value emitted by the deployment-rules response flow to a DeploymentRulesCollector
 * built from the trigger and Oblanor instance, suspending while collection runs.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

class EventRulesCollectionJob(
    private val trigger: String,
    private val oblanor: Oblanor
) {

    suspend fun collect() {
        Oblanor.getRulesDeploymentOnTimeInterval.responseStateFlow.collect(
            DeploymentRulesCollector(
                trigger,
                oblanor
            )
        )
    }
}
