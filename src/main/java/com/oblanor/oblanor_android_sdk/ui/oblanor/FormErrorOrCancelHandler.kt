/*
 * Ends the main form dialog when it closes without success. A non-null exception is reported as an
 * error, and a null one is treated as a cancel. The state change, job cancel and metrics post run
 * in a coroutine, while both form flags are cleared at once.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.oblanor.oblanor_android_sdk.domain.usecases.postmetrics.PostMetrics
import com.oblanor.oblanor_android_sdk.ui.dialog.fragments.MainFormDialogFragment
import kotlinx.coroutines.launch

internal class FormErrorOrCancelHandler(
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
                reportFormError(exception, metricsData, postMetrics)
            }
            // These flags are cleared without waiting for the launched coroutine, so they can read
            // false before the form state changes.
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
