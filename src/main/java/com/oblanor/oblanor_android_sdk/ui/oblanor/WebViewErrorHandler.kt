/*
 * Handles a web view error. A non-null exception launches reportWebViewError, while a null one
 * cancels the collecting job and clears both flags directly.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.oblanor.oblanor_android_sdk.ui.dialog.fragments.WebViewFragment
import kotlinx.coroutines.launch

internal class WebViewErrorHandler(
    private val oblanor: Oblanor
) : (WebViewFragment, FeedbackPostModel?, MetricsModel?, Exception?) -> Unit {
    override fun invoke(
        fragment: WebViewFragment,
        feedbackPostModel: FeedbackPostModel?,
        metricsData: MetricsModel?,
        e: Exception?
    ) {
        if (e != null) {
            Oblanor.coroutineScope.launch {
                // This path sets the Error state and clears isFormOpen but leaves isFormRequested
                // as it was.
                reportWebViewError(e, oblanor)
            }
        } else {
            // Cancel
            Oblanor.collectingJob?.cancel()
            oblanor.isFormOpen = false
            oblanor.isFormRequested = false
        }
    }
}
