/*
 * Handles each deployment-rules HTTP response state for one event. An Error cancels the shared
 * Oblanor.collectingJob and Loading is ignored. A Success runs the event's show logic only when an
 * event name and a deployment key exist and no form is open or launched. The show logic's verdict
 * then cancels collection, opens a native form fragment from locally stored data, or opens a web
 * view form. Both form paths set isFormOpen and isLaunched, so any later Success falls into the
 * else branch and cancels collection.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.domain.events.FormData
import com.oblanor.oblanor_android_sdk.domain.events.ShowFormEvent
import com.oblanor.oblanor_android_sdk.domain.usecases.getdata.GetFormDataFromLocalDatabase
import com.oblanor.oblanor_android_sdk.ui.states.DeploymentRulesHttpResponseState
import kotlinx.coroutines.flow.FlowCollector

internal class DeploymentRulesCollector (
    private val eventName: String,
    private val oblanor: Oblanor
) : FlowCollector<DeploymentRulesHttpResponseState> {

    override suspend fun emit(value: DeploymentRulesHttpResponseState) {

        logging(TAG, "Get deployment rules response state is ${value::class.java.simpleName}")

        when (value) {

            is DeploymentRulesHttpResponseState.Error -> {
                logging(TAG, "Error during the Http call: ${value.message}")
                // Cancelling the shared collecting job stops further rule emissions from being
                // handled; the safe call does nothing if no job is stored.
                Oblanor.collectingJob?.cancel()
            }

            DeploymentRulesHttpResponseState.Loading -> {}

            DeploymentRulesHttpResponseState.Success -> {

                val deploymentKey = Oblanor.deploymentKey.value
                // Both the event name and the deployment key must be non-empty; a null key counts
                // as empty through isNullOrEmpty.
                val hasDeploymentKeyAndEvent = eventName.isNotEmpty() && !deploymentKey.isNullOrEmpty()
                val isFormNOTOpen = !oblanor.isFormOpen
                val isFormNotLaunched = !oblanor.isLaunched

                // All three checks must hold; for example, with a key and an event but isFormOpen
                // already true from an earlier Success, the else branch cancels collection instead
                // of showing a second form.
                if (hasDeploymentKeyAndEvent && isFormNOTOpen && isFormNotLaunched) {

                    logging(TAG, "Starting show event logic... event name: $eventName...")

                    // showEventLogic must be set before a Success arrives, because the non-null
                    // assertion throws otherwise.
                    val eventResult: ShowFormEvent = oblanor.showEventLogic!!.invoke(eventName)

                    showEvent(eventResult)

                } else {

                    logging(TAG, "One of the following expressions is false: " +
                            "is eventName not empty = ${eventName.isNotEmpty()}, " +
                            "is deployment key not empty = ${!deploymentKey.isNullOrEmpty()}, " +
                            "is form not open already = $isFormNOTOpen, " +
                            "is form launched = $isFormNotLaunched")

                    Oblanor.collectingJob?.cancel()
                }
            }
        }
    }

    private suspend fun showEvent(eventResult: ShowFormEvent) {

        when (eventResult) {

            is ShowFormEvent.DoNotShow -> Oblanor.collectingJob?.cancel()

            is ShowFormEvent.ShowFormFragment -> {

                // Form data is read from the local database by form key and the instance's
                // language; an Error result cancels collection and shows no form.
                val localFormParametersResult = GetFormDataFromLocalDatabase()(eventResult.formKey, oblanor.language)

                when(localFormParametersResult) {

                    is FormData.Error -> Oblanor.collectingJob?.cancel()

                    is FormData.Success -> {

                        oblanor.showFormFragment(
                            eventName = eventName,
                            formKey = eventResult.formKey,
                            formData = localFormParametersResult.data,
                            theme = localFormParametersResult.theme,
                            formParameters = localFormParametersResult.formParameters
                        )

                        logging(TAG, "Form dialog fragment is opened.")

                        // Both flags are set only after showFormFragment returns, which blocks a
                        // repeat show on the next Success.
                        oblanor.isFormOpen = true
                        oblanor.isLaunched = true
                    }
                }
            }

            is ShowFormEvent.ShowFormWebView -> {

                logging(TAG, "Form dialog web view is opened.")

                oblanor.showWebViewForm(eventName, eventResult.formKey)

                oblanor.isFormOpen = true
                oblanor.isLaunched = true
            }
        }
    }

    companion object {
        private const val TAG = "Oblanor.kt"
    }
}
