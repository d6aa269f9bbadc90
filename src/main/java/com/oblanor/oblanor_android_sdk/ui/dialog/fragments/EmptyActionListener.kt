/*
 * A listener with the closed-action signature whose invoke ignores the fragment, model, metrics
 * and exception, for cases where no reaction is wanted.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel

private class EmptyActionListener :
    (MainFormDialogFragment, FeedbackPostModel?, MetricsModel?, Exception?) -> Unit {
    override fun invoke(
        fragment: MainFormDialogFragment,
        model: FeedbackPostModel?,
        metrics: MetricsModel?,
        exception: Exception?
    ) {
        // Do nothing
    }
}
