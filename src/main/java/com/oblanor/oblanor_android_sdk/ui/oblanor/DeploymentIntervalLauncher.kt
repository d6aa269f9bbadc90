package com.oblanor.oblanor_android_sdk.ui.oblanor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeploymentIntervalLauncher(
    private val oblanor: Oblanor,
    private val doRefresh: Boolean
) {

    fun launchIn(scope: CoroutineScope) {

        // Runs on the scope's own context, unlike EventLauncher, which uses Oblanor.main.
        scope.launch {
            DeploymentIntervalFetchJob(
                oblanor = oblanor,
                doRefresh = doRefresh
            ).run()
        }
    }

}
