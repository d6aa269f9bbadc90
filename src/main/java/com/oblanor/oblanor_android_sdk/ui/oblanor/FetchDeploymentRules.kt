/*
 * Polls deployment rules for as long as the calling coroutine stays active, skipping a fetch while
 * a form is open and waiting refreshInterval minutes between rounds.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

import com.oblanor.oblanor_android_sdk.core.ex.logging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.Duration.Companion.minutes

suspend fun CoroutineScope.fetchDeploymentRules(
    oblanor: Oblanor, doRefresh: Boolean
) {
    // The elvis belongs to the if body: an open form goes straight to the delay, but a null
    // deployment key returns and ends polling for good.
    while (isActive) {
        //Fetching rules every refreshInterval as specified in Oblanor class.
        if (!oblanor.isFormOpen) Oblanor.deploymentKey.value?.also { key ->
            logging(
                "Oblanor.kt",
                "Getting deployment rules with deployment key: $key and doRefresh property is set to $doRefresh..."
            )
            Oblanor.getRulesDeploymentOnTimeInterval(key, doRefresh)
        } ?: return
        logging("Oblanor.kt", "Next deployment fetch will occur in ${oblanor.refreshInterval} minutes")
        //Interval time for fetching rules
        delay(oblanor.refreshInterval.minutes)
    }
}
