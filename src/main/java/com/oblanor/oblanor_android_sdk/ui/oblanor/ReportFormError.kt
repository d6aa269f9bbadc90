/*
 * Reports a form failure by publishing an Error state built from the exception, cancelling the
 * collecting job, then posting any gathered metrics.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import com.oblanor.oblanor_android_sdk.domain.usecases.postmetrics.PostMetrics
import com.oblanor.oblanor_android_sdk.ui.stateprovider.FormMetaDataBridge
import com.oblanor.oblanor_android_sdk.ui.states.FormState

suspend fun reportFormError(
    exception: Exception,
    metricsData: MetricsModel?,
    postMetrics: PostMetrics
) {
    // Because message is nullable, toString() turns a missing message into the text "null".
    FormMetaDataBridge.setFormState(FormState.Error(exception.message.toString(), true))
    Oblanor.collectingJob?.cancel()
    metricsData?.also {
        postMetrics(it)
    }
}
