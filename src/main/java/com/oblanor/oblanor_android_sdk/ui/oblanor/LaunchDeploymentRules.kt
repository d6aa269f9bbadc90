package com.oblanor.oblanor_android_sdk.ui.oblanor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns at once; the loop lives in a child coroutine and stops when this scope is cancelled.
 */
fun CoroutineScope.launchDeploymentRules(oblanor: Oblanor, doRefresh: Boolean) {
    //Fetching the deployment rules configuration every refreshInterval minutes
    launch {
        fetchDeploymentRules(oblanor, doRefresh)
    }
}
