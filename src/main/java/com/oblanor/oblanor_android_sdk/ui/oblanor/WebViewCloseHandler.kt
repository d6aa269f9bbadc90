/*
 * Handles the web view form closing by cancelling the collecting job and clearing both form flags
 * synchronously. It sets no form state, posts no metrics and ignores all its arguments.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.oblanor.oblanor_android_sdk.ui.dialog.fragments.WebViewFragment

internal class WebViewCloseHandler(private val oblanor: Oblanor) :
    (WebViewFragment, FeedbackPostModel?, MetricsModel?, Exception?) -> Unit {
    override fun invoke(
        fragment: WebViewFragment,
        feedbackPostModel: FeedbackPostModel?,
        metricsData: MetricsModel?,
        exception: Exception?
    ) {
        // Cancel the collecting job
        Oblanor.collectingJob?.cancel()

        oblanor.isFormOpen = false
        oblanor.isFormRequested = false
    }
}
