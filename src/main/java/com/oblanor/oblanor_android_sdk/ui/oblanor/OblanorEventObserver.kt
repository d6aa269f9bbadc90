package com.oblanor.oblanor_android_sdk.ui.oblanor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.domain.events.FormData
import com.oblanor.oblanor_android_sdk.domain.events.Reason
import com.oblanor.oblanor_android_sdk.domain.events.ShowFormEvent
import com.oblanor.oblanor_android_sdk.domain.usecases.getdata.GetFormDataFromLocalDatabase
import com.oblanor.oblanor_android_sdk.ui.stateprovider.FormMetaDataBridge
import com.oblanor.oblanor_android_sdk.ui.states.DeploymentRulesHttpResponseState
import com.oblanor.oblanor_android_sdk.ui.states.FormState
import kotlinx.coroutines.launch

private const val TAG = "Oblanor.kt"

/**
 * A suspend function for observing events and form states in the Oblanor SDK.
 * FormStateListener is a callback function which getting called in case of state change
 * @param activity The AppCompatActivity where the event is being observed.
 * @param eventName The name of the event to be observed.
 * @param formStateListener A lambda function to handle form state changes.
 */
suspend fun Oblanor.observeEvent(
    activity: AppCompatActivity,
    eventName: String,
    formStateListener: (FormState) -> Unit
) {
    // Each time the activity reaches STARTED, this block runs and both collectors start; they are
    // cancelled when it drops below STARTED. The call returns only once the activity is destroyed,
    // so the caller stays suspended until then.
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {

        // Launch coroutine to collect latest http request status
        launch(Oblanor.main) {

            // Every response state is handled in order. Only Success runs the show logic, and only
            // while no form is open or launched.
            Oblanor.getRulesDeploymentOnTimeInterval.responseStateFlow.collect { responseState ->
                logging(TAG, "Get deployment rules response state is ${responseState::class.java.simpleName}")

                // If an error occurred during the Http call, handle the error
                if (responseState is DeploymentRulesHttpResponseState.Error) {

                    logging(TAG, "Error during the Http call: ${responseState.message}")
                    // Loading is cleared before the error is reported, so the listener always sees
                    // Loading(false) followed by Error.
                    formStateListener(FormState.Loading(false))
                    formStateListener(FormState.Error(responseState.message, true))
                    Oblanor.collectingJob?.cancel()
                } else if (responseState == DeploymentRulesHttpResponseState.Loading) {

                    // If a form is requested, update loading state
                    if (isFormRequested) formStateListener(FormState.Loading(true))
                } else if (responseState == DeploymentRulesHttpResponseState.Success) {

                    // If the event name is not empty, the deployment key is not empty, the form is not open already and the form is not launched yet
                    if (eventName.isNotEmpty() && !Oblanor.deploymentKey.value.isNullOrEmpty() && !isFormOpen && !isLaunched) {

                        // Every branch of the when below falls through to a single Loading(false),
                        // so this Loading(true) is always paired with it.
                        formStateListener(FormState.Loading(true))
                        logging(TAG, "Starting show event logic... event name: $eventName...")

                        // The result is one of DoNotShow, ShowFormFragment or ShowFormWebView.
                        // Each is handled exhaustively below.
                        val showFormEvent = showEventLogic!!.invoke(eventName)

                        // Handle the result of the show event logic
                        when (showFormEvent) {
                            is ShowFormEvent.DoNotShow -> {
                                // Handle the case where DoNotShow is returned
                                when (showFormEvent.reason) {
                                    is Reason.DoesNotMatchesProactiveRules -> {
                                        // Handle the DoesNotMatchesProactiveRules reason
                                        formStateListener(FormState.HasNotBeenShown(showFormEvent.reason))
                                    }

                                    is Reason.ErrorWhileFetchingForm -> {
                                        // Handle the ErrorWhileFetchingForm reason
                                        formStateListener(FormState.Error(showFormEvent.reason.exception.message.toString(), true))
                                    }

                                    is Reason.EventDoesNotExist -> {
                                        // Handle the EventDoesNotExist reason
                                        formStateListener(FormState.HasNotBeenShown(showFormEvent.reason))
                                    }

                                    is Reason.FormDoesNotExist -> {
                                        // Handle the FormDoesNotExist reason
                                        formStateListener(FormState.HasNotBeenShown(showFormEvent.reason))
                                    }
                                }
                                // Cancel the collectingJob as DoNotShow is returned
                                Oblanor.collectingJob?.cancel()
                            }

                            is ShowFormEvent.ShowFormFragment -> {
                                // Handle the case where ShowFormFragment is returned: get data from local database
                                val getFormDataFromLocalDatabase = GetFormDataFromLocalDatabase()
                                // The form data is looked up by the key chosen by the show logic
                                // and the current language.
                                val getFormDataFromLocalDatabaseInvoke = getFormDataFromLocalDatabase.invoke(showFormEvent.formKey, language)
                                when (getFormDataFromLocalDatabaseInvoke) {
                                    is FormData.Error -> {
                                        // Handle the error case
                                        formStateListener(FormState.Error(getFormDataFromLocalDatabaseInvoke.exception.message.toString(), true))
                                        // After a local data error no form is shown, and
                                        // isFormOpen and isLaunched stay false.
                                        Oblanor.collectingJob?.cancel()
                                    }

                                    is FormData.Success -> {
                                        // Handle the success case
                                        showFormFragment(
                                            eventName,
                                            showFormEvent.formKey,
                                            getFormDataFromLocalDatabaseInvoke.data,
                                            getFormDataFromLocalDatabaseInvoke.theme,
                                            getFormDataFromLocalDatabaseInvoke.formParameters
                                        )

                                        logging(TAG, "Form dialog fragment is opened.")
                                        // FormOpened is reported only after showFormFragment
                                        // returns. Both flags are then set, so any later Success
                                        // takes the else branch and never opens a second form.
                                        formStateListener(FormState.FormOpened)
                                        // Mark the form as opened
                                        isFormOpen = true
                                        // Mark the form as launched
                                        isLaunched = true
                                    }
                                }
                            }

                            is ShowFormEvent.ShowFormWebView -> {
                                // With an empty form key the web view is not opened and neither
                                // flag is set.
                                if (showFormEvent.formKey.isEmpty()) {
                                    formStateListener(FormState.Error("Form key is empty, unable to load the webview.", true))
                                    Oblanor.collectingJob?.cancel()
                                } else {
                                    // Handle the case where ShowFormWebView is returned
                                    logging(TAG, "Form dialog web view is opened.")
                                    // This path sets the open and launched flags but does not send
                                    // FormOpened to the listener.
                                    showWebViewForm(eventName, showFormEvent.formKey)
                                    // Mark the form as opened
                                    isFormOpen = true
                                    // Mark the form as launched
                                    isLaunched = true
                                }
                            }
                        }

                        // Stop the loading state
                        formStateListener(FormState.Loading(false))

                    } else {
                        // If one of the following expressions is false, stop the loading state and cancel the collectingJob
                        logging(
                            TAG,
                            "One of the following expressions is false: is eventName not empty = ${eventName.isNotEmpty()}, is deployment key not empty = ${!Oblanor.deploymentKey.value.isNullOrEmpty()}, is form not open already = ${!isFormOpen}, is form launched = ${!isLaunched}"
                        )
                        // This also runs for every Success that arrives after a form has opened,
                        // so those states only clear loading.
                        formStateListener(FormState.Loading(false))
                        Oblanor.collectingJob?.cancel()
                    }
                }
            }
        }

        // Launch coroutine to collect latest Form state
        Oblanor.collectFormStateJob = launch(Oblanor.main) {
            // Form states from the bridge are passed to the listener unchanged. This collector
            // runs alongside the response collector and is cancelled with it when the activity
            // stops.
            FormMetaDataBridge.formStateSharedFlow
                .collect { formState ->
                    logging(TAG, "Form state is: ${formState::class.java.simpleName}")
                    formStateListener(formState)
                }
        }
    }
}
