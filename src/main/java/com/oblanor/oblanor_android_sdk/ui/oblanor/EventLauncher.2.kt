package com.oblanor.oblanor_android_sdk.ui.oblanor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EventLauncher(
    private val trigger: String,
    private val oblanor: Oblanor
) {
    /**
     * Starts rule collection and form-state logging as two independent coroutines. Only the second
     * job is kept, in collectFormStateJob.
     */
    fun launchIn(scope: CoroutineScope) {

        scope.launch(Oblanor.main) {
            EventRulesCollectionJob(trigger, oblanor).collect()
        }

        Oblanor.collectFormStateJob = scope.launch(Oblanor.main) {
            FormStateCollectionJob().collect()
        }
    }
}
