/*
 * Turns deployment-rule fetches and form lifecycle updates into calls on one caller-supplied
 * FormState callback, for a single event name. launchCollectors starts two coroutines on
 * Oblanor.main in the given scope. The first maps each deployment-rules response state to
 * FormState values. On Success it asks showEventLogic whether to show a form, then opens a
 * fragment or a web view and sets the isFormOpen and isLaunched flags on the Oblanor instance. It
 * cancels Oblanor.collectingJob whenever the cycle ends without opening a form. The second
 * coroutine, stored in Oblanor.collectFormStateJob, relays every FormMetaDataBridge state to the
 * same callback unchanged.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.domain.events.FormData
import com.oblanor.oblanor_android_sdk.domain.events.Reason
import com.oblanor.oblanor_android_sdk.domain.events.ShowFormEvent
import com.oblanor.oblanor_android_sdk.domain.usecases.getdata.GetFormDataFromLocalDatabase
import com.oblanor.oblanor_android_sdk.ui.stateprovider.FormMetaDataBridge
import com.oblanor.oblanor_android_sdk.ui.states.DeploymentRulesHttpResponseState
import com.oblanor.oblanor_android_sdk.ui.states.FormState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Log tag used by every logging call in this class.
 */
private const val TAG = "Oblanor.kt"

/**
 * The event name is fixed at construction, so every Success emission re-evaluates the same event
 * against the current flags on the Oblanor instance.
 */
internal class EventCollectionLauncher(
    private val formStateListener: (FormState) -> Unit,
    private val oblanor: Oblanor,
    private val eventName: String
) {
    /**
     * Both launches return at once and their collectors run until cancelled. Calling this twice
     * starts duplicate collectors and replaces the job stored in Oblanor.collectFormStateJob.
     */
    fun launchCollectors(scope: CoroutineScope) {
        // The listener is always called on the Oblanor.main dispatcher.
        scope.launch(Oblanor.main) {
            // Each emitted response state runs through the when below independently, so a later
            // emission can re-enter the Success branch.
            Oblanor.getRulesDeploymentOnTimeInterval.responseStateFlow.collect { responseState ->
                logging(tag = TAG, message = "Get deployment rules response state is ${responseState::class.java.simpleName}")
                when(responseState) {
                    is DeploymentRulesHttpResponseState.Error -> {
                        // The HTTP error message is forwarded to the listener before collectingJob
                        // is cancelled, so the caller always receives the error.
                        logging(tag = TAG, message = "Error during the Http call: ${responseState.message}")
                        // Pass the error to the user
                        formStateListener(
                            FormState.Error(
                                message = responseState.message,
                                hasErrors = true
                            )
                        )
                        // The initial cycle ends with error, so we cancel the job...
                        Oblanor.collectingJob?.cancel()
                    }
                    // When isFormRequested is false, a Loading emission is only logged and nothing
                    // reaches the listener.
                    DeploymentRulesHttpResponseState.Loading -> {
                        // Let the state passed when form has been requested... do not override...
                        if (oblanor.isFormRequested) {
                            // the initial cycle is at the loading state...
                            formStateListener(FormState.Loading(isLoading = true))
                        }
                    }
                    DeploymentRulesHttpResponseState.Success -> {
                        // All four checks must pass. For example, after a form has opened,
                        // isFormOpen is true, so a later Success goes to the else branch: it emits
                        // Loading(false) and cancels collectingJob instead of opening a second
                        // form.
                        val shouldContinue = eventName.isNotEmpty() &&
                                !Oblanor.deploymentKey.value.isNullOrEmpty() &&
                                !oblanor.isFormOpen && !oblanor.isLaunched
                        if (shouldContinue) {
                            // the initial cycle is at the loading state...
                            formStateListener(FormState.Loading(isLoading = true))
                            logging(tag = TAG, message = "Starting show event logic... event name: $eventName...")
                            // showEventLogic must be set before a Success arrives, because the !!
                            // assertion throws if it is null.
                            val showFormEvent =  oblanor.showEventLogic!!.invoke(eventName = eventName)
                            when(showFormEvent) {
                                is ShowFormEvent.ShowFormFragment -> {
                                    // A new lookup is made each time, keyed by the form key from
                                    // showEventLogic and the current oblanor.language.
                                    val getFormData = GetFormDataFromLocalDatabase()
                                    val formData = getFormData.invoke(formKey = showFormEvent.formKey, languageVariable = oblanor.language)
                                    when(formData) {
                                        is FormData.Error -> {
                                            // If the exception has no message, toString() turns
                                            // the null into the text "null".
                                            formStateListener(
                                                FormState.Error(
                                                    message = formData.exception.message.toString(),
                                                    hasErrors = true
                                                )
                                            )
                                            // The initial cycle ends with error, so we cancel the job...
                                            Oblanor.collectingJob?.cancel()
                                        }
                                        is FormData.Success -> {
                                            // The flags are set only after the fragment is shown
                                            // and FormOpened is reported. From then on,
                                            // shouldContinue is false for later emissions.
                                            oblanor.showFormFragment(
                                                eventName = eventName,
                                                formKey = showFormEvent.formKey,
                                                formData = formData.data,
                                                theme = formData.theme,
                                                formParameters = formData.formParameters
                                            )
                                            logging(tag = TAG, message = "Form dialog fragment is opened.")
                                            formStateListener(
                                                FormState.FormOpened
                                            )
                                            oblanor.isFormOpen = true
                                            oblanor.isLaunched = true
                                        }
                                    }
                                }
                                is ShowFormEvent.DoNotShow -> {
                                    // Each DoNotShow path ends with collectingJob cancelled,
                                    // whatever the reason.
                                    val reason = showFormEvent.reason
                                    when(reason) {
                                        is Reason.ErrorWhileFetchingForm -> {
                                            // A fetch failure becomes an Error state rather than
                                            // HasNotBeenShown. The string template yields "null"
                                            // when the exception has no message.
                                            formStateListener(
                                                FormState.Error(
                                                    message = "${reason.exception.message}",
                                                    hasErrors = true
                                                )
                                            )
                                        }
                                        // This reason and the next two all map to HasNotBeenShown
                                        // and carry the same Reason object through to the caller.
                                        Reason.EventDoesNotExist -> {
                                            formStateListener(FormState.HasNotBeenShown(reason = showFormEvent.reason))
                                        }
                                        Reason.FormDoesNotExist -> {
                                            formStateListener(FormState.HasNotBeenShown(reason = showFormEvent.reason))
                                        }
                                        Reason.DoesNotMatchesProactiveRules -> {
                                            formStateListener(FormState.HasNotBeenShown(reason = showFormEvent.reason))
                                        }
                                    }
                                    // The initial cycle ends without a form, so we cancel the job...
                                    Oblanor.collectingJob?.cancel()
                                }
                                is ShowFormEvent.ShowFormWebView -> {
                                    // The form key is passed as the web view title. An empty key
                                    // cannot load a page, so it is reported as an error and the
                                    // cycle ends.
                                    if (showFormEvent.formKey.isNotEmpty()) {
                                        logging(tag = TAG, message = "Form dialog web view is opened.")
                                        oblanor.showWebViewForm(
                                            eventName,
                                            title = showFormEvent.formKey
                                        )
                                        // As in the fragment path, these flags block any further
                                        // form for later Success emissions. FormOpened is not sent
                                        // here, so any later form states reach the caller only
                                        // through the shared-flow collector below.
                                        oblanor.isFormOpen = true
                                        oblanor.isLaunched = true
                                    } else {
                                        formStateListener(
                                            FormState.Error(
                                                message = "Form key is empty, unable to load the webview.",
                                                hasErrors = true
                                            )
                                        )
                                        // The initial cycle ends with error, so we cancel the job...
                                        Oblanor.collectingJob?.cancel()
                                    }
                                }
                            }
                            // the initial cycle is not pending anymore...
                            formStateListener(FormState.Loading(isLoading = false))
                        } else {
                            // This branch is reached when the event name is empty, the deployment
                            // key is null or empty, or a form is already open or launched. It
                            // closes the pending Loading state and cancels collectingJob.
                            logging(tag = TAG, message = "One of the following expressions is false: is eventName not empty = ${eventName.isNotEmpty()}, is deployment key not empty = ${!Oblanor.deploymentKey.value.isNullOrEmpty()}, is form not open already = ${!oblanor.isFormOpen}, is form launched = ${!oblanor.isLaunched}")
                            // the initial cycle is not pending anymore...
                            formStateListener(FormState.Loading(isLoading = false))
                            // The initial cycle ends here, so we cancel the job...
                            Oblanor.collectingJob?.cancel()
                        }
                    }
                }
            }
        }
        // This job is kept separately on Oblanor, so cancelling collectingJob in the branches
        // above is not shown stopping this relay.
        Oblanor.collectFormStateJob = scope.launch(Oblanor.main) {
            FormMetaDataBridge.formStateSharedFlow.collect { state ->
                logging(tag = TAG, message = "Form state is: ${state::class.java.simpleName}")
                // States are passed through without filtering, so form lifecycle updates reach the
                // same listener that received the initial Loading and Error values.
                formStateListener(state)
            }
        }
    }
}
