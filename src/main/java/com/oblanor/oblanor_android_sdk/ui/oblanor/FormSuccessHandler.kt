/*
 * Handles a successful finish of the main form dialog by launching closeForm, which sets the
 * closed state, cancels the collecting job and posts metrics only when metricsData is non-null.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.oblanor.oblanor_android_sdk.domain.usecases.postmetrics.PostMetrics
import com.oblanor.oblanor_android_sdk.ui.dialog.fragments.MainFormDialogFragment
import kotlinx.coroutines.launch

internal class FormSuccessHandler(
    private val oblanor: Oblanor,
    private val postMetrics: PostMetrics
) : (MainFormDialogFragment, FeedbackPostModel?, MetricsModel?, Exception?) -> Unit {
    override fun invoke(
        fragment: MainFormDialogFragment,
        feedbackPostModel: FeedbackPostModel?,
        metricsData: MetricsModel?,
        e: Exception?
    ) {
        Oblanor.coroutineScope.launch {
            closeForm(metricsData, postMetrics)
        }

        // Set right after launch returns, not after closeForm finishes.
        oblanor.isFormOpen = false
        oblanor.isFormRequested = false
    }
}
