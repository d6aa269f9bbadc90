/*
 * Reports a cancellation: publishes FormCanceled on the bridge, cancels the global collecting job,
 * then posts metrics if any were gathered.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import com.oblanor.oblanor_android_sdk.domain.usecases.postmetrics.PostMetrics
import com.oblanor.oblanor_android_sdk.ui.stateprovider.FormMetaDataBridge
import com.oblanor.oblanor_android_sdk.ui.states.FormState

suspend fun reportFormCanceled(
    metricsData: MetricsModel?,
    postMetrics: PostMetrics
) {
    FormMetaDataBridge.setFormState(FormState.FormCanceled)
    Oblanor.collectingJob?.cancel()
    metricsData?.also {
        postMetrics(it)
    }
}
