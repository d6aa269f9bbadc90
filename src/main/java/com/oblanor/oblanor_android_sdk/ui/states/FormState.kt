/*
 * Lists the states a feedback form passes through, from loading and opening to sent, canceled,
 * closed, failed or never shown.
 */
package com.oblanor.oblanor_android_sdk.ui.states

import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.oblanor.oblanor_android_sdk.domain.events.Reason

sealed class FormState {

    data class Loading(var isLoading: Boolean): FormState()

    object FormOpened: FormState()
    /**
     * The posted model is nullable, so a sent state may carry no payload.
     */
    data class FormSent(val feedbackPostModel: FeedbackPostModel?): FormState()
    object FormCanceled: FormState()
    object FormClosed: FormState()
    data class Error(val message: String, val hasErrors: Boolean): FormState()

    data class HasNotBeenShown(val reason: Reason) : FormState()

}
