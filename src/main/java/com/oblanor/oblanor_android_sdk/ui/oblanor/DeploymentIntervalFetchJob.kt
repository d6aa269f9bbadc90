package com.oblanor.oblanor_android_sdk.ui.oblanor

import com.oblanor.oblanor_android_sdk.core.ex.logging

import kotlin.time.Duration.Companion.minutes

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Periodically fetches deployment rules.
 *
 * Runs a loop that:
 * - If the form is not open, retrieves the current deployment key and requests deployment rules;
 *   stops when no deployment key is set.
 * - Logs the next scheduled fetch interval.
 * - Suspends until the configured refresh interval elapses before the next iteration.
 *
 * The loop exits cooperatively when the coroutine is cancelled.
 *
 * @param oblanor The Oblanor instance providing refresh configuration and state.
 * @param doRefresh Passed on to the deployment rules request.
 */
class DeploymentIntervalFetchJob(
    private val oblanor: Oblanor,
    private val doRefresh: Boolean
) {

    suspend fun run() {
        while (true) {

            // Checked before fetching, so a cancelled job sends no further request.
            if (!currentCoroutineContext().isActive) {
                break
            }

            // While a form is open the fetch is skipped, but the loop still waits a full interval.
            if (!oblanor.isFormOpen) {

                // A null key ends the loop for good. An empty key still passes through to the
                // request.
                val key = Oblanor.deploymentKey.value ?: run {
                    logging("Oblanor.kt", "Getting deployment rules with deployment key: ${Oblanor.deploymentKey.value} and doRefresh property is set to $doRefresh...")
                    return
                }

                Oblanor.getRulesDeploymentOnTimeInterval(
                    deploymentKey = key,
                    doRefresh = doRefresh
                )
            }

            logging("Oblanor.kt", "Next deployment fetch will occur in ${oblanor.refreshInterval} minutes")

            // The interval is read in minutes on every pass. For example, 5 waits five minutes, so
            // a change applies from the next wait.
            delay(oblanor.refreshInterval.minutes)
        }
    }
}
