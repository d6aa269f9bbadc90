/*
 * Each call starts two coroutines in the given scope on Oblanor.main: one handles rule responses
 * for the event, and one collects form states and stores its Job in Oblanor.collectFormStateJob.
 * start and launchIn differ only in the collector classes they use.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EventLauncher (
    private val eventName: String,
    private val oblanor: Oblanor
) {

    /**
     *
     * Function to launch the event to the
     * [DeploymentRulesWatcher]
     *
     * */
    fun start(
        scope: CoroutineScope
    ) {

        scope.launch(Oblanor.main) {
            DeploymentRulesWatcher(eventName, oblanor).watch()
        }

        Oblanor.collectFormStateJob = scope.launch(Oblanor.main) {
            FormStateCollector().collect()
        }
    }

    fun launchIn(scope: CoroutineScope) {

        scope.launch(Oblanor.main) {
            EventRulesCollectionJob(eventName, oblanor).collect()
        }

        Oblanor.collectFormStateJob = scope.launch(Oblanor.main) {
            FormStateCollectionJob().collect()
        }
    }
}
