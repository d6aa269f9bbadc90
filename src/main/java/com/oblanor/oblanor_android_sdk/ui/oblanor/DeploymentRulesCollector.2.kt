package com.oblanor.oblanor_android_sdk.ui.oblanor

import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.domain.events.FormData
import com.oblanor.oblanor_android_sdk.domain.events.ShowFormEvent
import com.oblanor.oblanor_android_sdk.domain.usecases.getdata.GetFormDataFromLocalDatabase
import com.oblanor.oblanor_android_sdk.ui.states.DeploymentRulesHttpResponseState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Evaluates deployment-rule responses for one trigger. Because a shown form sets isLaunched, later
 * Success emissions never show a second form.
 */
class DeploymentRulesCollector(
    private val trigger: String,
    private val oblanor: Oblanor
) : FlowCollector<DeploymentRulesHttpResponseState> {

    override suspend fun emit(responseState: DeploymentRulesHttpResponseState) {
        val eventTrigger: String = trigger
        val depKey = Oblanor.deploymentKey.value

        logging("Oblanor.kt", "Get deployment rules response state is ${responseState::class.java.simpleName}")

        when (responseState) {
            // Loading needs no action; a later Success or Error decides what happens.
            DeploymentRulesHttpResponseState.Loading -> Unit
            DeploymentRulesHttpResponseState.Success -> {
                // A form is shown only with a non-empty trigger, a non-empty deployment key, and
                // no form already open or launched. Otherwise collection is cancelled.
                if (eventTrigger.isNotEmpty() && !depKey.isNullOrEmpty() && !oblanor.isFormOpen && !oblanor.isLaunched) {
                    logging(
                        "Oblanor.kt", "Starting show event logic... " +
                            "event name: $eventTrigger..."
                    )

                    val showEvent = oblanor.showEventLogic(eventTrigger)
                    handleEvent(showEvent)
                } else {
                    logging(
                        "Oblanor.kt", "One of the following expressions is false: is eventName not empty = ${eventTrigger.isNotEmpty()}, is deployment key not empty = ${(!depKey.isNullOrEmpty())}, is form not open already = ${(!oblanor.isFormOpen)}, is form launched = ${(!oblanor.isLaunched)}"
                    )
                    Oblanor.collectingJob?.cancel()
                }
            }
            is DeploymentRulesHttpResponseState.Error -> {
                logging("Oblanor.kt", "Error during the Http call: ${responseState.message}")
                Oblanor.collectingJob?.cancel()
            }
        }
    }

    private suspend fun handleEvent(event: ShowFormEvent) {

        val eventTrigger: String = trigger

        when (event) {
            is ShowFormEvent.ShowFormFragment -> {
                val getFormData = GetFormDataFromLocalDatabase()

                // Form data is read locally in the current Oblanor language. On Error nothing is
                // shown and collection is cancelled.
                when (val formData = getFormData(event.formKey, language = oblanor.language)) {
                    is FormData.Success -> {
                        oblanor.showFormFragment(
                            event = eventTrigger,
                            formKey = event.formKey,
                            data = formData.data,
                            themeBundle = formData.theme,
                            parameters = formData.formParameters
                        )
                        logging("Oblanor.kt", "Form dialog fragment is opened.")

                        // The flags are set after showing, so repeated Success emissions fail the
                        // check in emit.
                        oblanor.isFormOpen = true
                        oblanor.isLaunched = true
                    }

                    is FormData.Error -> {
                        Oblanor.collectingJob?.cancel()
                    }
                }

            }

            is ShowFormEvent.ShowFormWebView -> {

                logging("Oblanor.kt", "Form dialog web view is opened.")

                oblanor.showWebViewForm(
                    event = eventTrigger,
                    formKey = event.formKey
                )

                // A web view form needs no local data lookup, but it sets the same flags to block
                // a second launch.
                oblanor.isFormOpen = true
                oblanor.isLaunched = true
            }

            is ShowFormEvent.DoNotShow -> {
                Oblanor.collectingJob?.cancel()
            }

            else -> {
                // do nothing
            }
        }
    }
}
