package com.oblanor.oblanor_android_sdk.ui.dialog.viewstate

import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel

/**
 * represents the view state of a form.
 * The view model sends it to communicate the state of the form.
 * @property isLoading true if the form is loading
 * @property success true on success
 * @property error true if an error occurs
 * @property formSentAndShouldClose true if the form is sent and should be closed.
 * @property feedbackPostModel feedback post model.
 * @property addPage add a page to form.
 * @property exception error exception.
 */
data class FormViewState(
    val isLoading: Boolean = false,
    val success: Boolean = false,
    val error: Boolean = false,
    val formSentAndShouldClose: Boolean = false,
    val feedbackPostModel: FeedbackPostModel? = null,
    val addPage: Boolean = false,
    val restPage: Boolean = false,
    val showExitPage: Boolean = false,
    val isLoadingAndSubNavigationHidden: Boolean = false,
    val closeForm: Boolean = false,
    val exception: Exception? = null
)
