/*
 * Handles the main form dialog ending with or without an exception. With one it launches
 * reportFormError, and without one it launches cancelForm, both on Oblanor.coroutineScope. Either
 * way metrics are posted only if non-null, and the form flags are reset on the calling thread.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.oblanor.oblanor_android_sdk.domain.usecases.postmetrics.PostMetrics
import com.oblanor.oblanor_android_sdk.ui.dialog.fragments.MainFormDialogFragment
import kotlinx.coroutines.launch

internal class ShowFormFragmentHandler(
    private val oblanor: Oblanor,
    private val postMetrics: PostMetrics
) : (MainFormDialogFragment, FeedbackPostModel?, MetricsModel?, Exception?) -> Unit {
    override fun invoke(
        fragment: MainFormDialogFragment,
        feedbackPostModel: FeedbackPostModel?,
        metricsData: MetricsModel?,
        exception: Exception?
    ) {
        if (exception != null) {
            // Error
            Oblanor.coroutineScope.launch {
                // A null exception message ends up as the text "null" in the Error state, because
                // reportFormError calls toString on it.
                reportFormError(exception, metricsData, postMetrics)
            }
            oblanor.isFormOpen = false
            oblanor.isFormRequested = false
        } else {
            // Cancel
            Oblanor.coroutineScope.launch {
                cancelForm(metricsData, postMetrics)
            }
            oblanor.isFormOpen = false
            oblanor.isFormRequested = false
        }
    }
}
