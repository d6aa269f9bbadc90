/*
 * Marks the form closed on the shared bridge, posts metrics only when some were gathered, then
 * cancels the global collecting job.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import com.oblanor.oblanor_android_sdk.domain.usecases.postmetrics.PostMetrics
import com.oblanor.oblanor_android_sdk.ui.stateprovider.FormMetaDataBridge
import com.oblanor.oblanor_android_sdk.ui.states.FormState

suspend fun closeFormAndPostMetrics(
    metricsData: MetricsModel?,
    postMetrics: PostMetrics
) {
    FormMetaDataBridge.setFormState(FormState.FormClosed)
    metricsData?.also {
        postMetrics(it)
    }
    // Cancellation runs after the post returns, whereas the cancel and error reports cancel first.
    Oblanor.collectingJob?.cancel()
}
