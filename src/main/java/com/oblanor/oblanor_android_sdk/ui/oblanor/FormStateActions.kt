package com.oblanor.oblanor_android_sdk.ui.oblanor

import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import com.oblanor.oblanor_android_sdk.domain.usecases.postmetrics.PostMetrics
import com.oblanor.oblanor_android_sdk.ui.stateprovider.FormMetaDataBridge
import com.oblanor.oblanor_android_sdk.ui.states.FormState

/**
 * The closed state is published before collection is cancelled. Metrics are posted only when
 * metricsData is non-null.
 */
internal suspend fun closeForm(metricsData: MetricsModel?, postMetrics: PostMetrics) {
    FormMetaDataBridge.setFormState(FormState.FormClosed)
    // Cancel the collecting job
    Oblanor.collectingJob?.cancel()
    // Send Metrics
    metricsData?.let {
        postMetrics(it)
    }
}

internal suspend fun reportFormError(
    exception: Exception,
    metricsData: MetricsModel?,
    postMetrics: PostMetrics
) {
    // A null exception message becomes the text "null", so the error state never holds a null
    // message.
    FormMetaDataBridge.setFormState(FormState.Error(exception.message.toString(), true))
    // Cancel the collecting job
    Oblanor.collectingJob?.cancel()
    // Send Metrics
    metricsData?.let {
        postMetrics(it)
    }
}

internal suspend fun cancelForm(metricsData: MetricsModel?, postMetrics: PostMetrics) {
    FormMetaDataBridge.setFormState(FormState.FormCanceled)
    // Cancel the collecting job
    Oblanor.collectingJob?.cancel()
    // Send Metrics
    metricsData?.let {
        postMetrics(it)
    }
}

/**
 * No metrics are sent for web view errors. Only isFormOpen is reset here.
 */
internal suspend fun reportWebViewError(
    exception: Exception,
    oblanor: Oblanor
) {
    FormMetaDataBridge.setFormState(FormState.Error(exception.message.toString(), true))
    // Cancel the collecting job
    Oblanor.collectingJob?.cancel()
    // Mark the form as no longer open
    oblanor.isFormOpen = false
}
