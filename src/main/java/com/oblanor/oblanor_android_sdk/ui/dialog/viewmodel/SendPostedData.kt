/*
 * Posts the view model's feedbackPostModel and records the outcome on the view model. An error
 * sets isSentError and its message and sends an error view state, while a success clears awaiting.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel

import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.data.network.ResponseSource
import com.oblanor.oblanor_android_sdk.ui.dialog.viewstate.FormViewState

/** send data posting model **/
internal suspend fun MainFormDialogViewModel.sendPostedData() {
    logging("MainFormDialogViewModel.kt", "Posting data from page $page...")
    val response = postFeedbackData(feedbackPostModel)
    if (response is ResponseSource.Error) {
        logging("MainFormDialogViewModel.kt", "Error while posting data from page $page. ${response.exception.message}")
        isSentError = true
        sentErrorMessage = response.exception.message.orEmpty()
        _viewState.send(
            FormViewState(
                error = true
            )
        )
    } else if (response is ResponseSource.Success) {
        logging("MainFormDialogViewModel.kt", "Posted data from page $page successfully.")
        awaiting = false
        // When a notification e-mail is due, postData sends it and closes the form after this
        // returns.
        if (isEndingForm && !doSendEmailNotification) {
            closeSentForm()
        }
    }
}
