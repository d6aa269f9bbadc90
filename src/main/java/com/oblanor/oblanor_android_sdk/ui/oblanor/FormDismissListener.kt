/*
 * Serves as the main form dialog's dismiss callback in the form of a function-typed class. Each
 * dismissal launches the close-and-post-metrics work on the shared Oblanor scope and clears both
 * form flags.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.oblanor.oblanor_android_sdk.domain.usecases.postmetrics.PostMetrics
import com.oblanor.oblanor_android_sdk.ui.dialog.fragments.MainFormDialogFragment
import kotlinx.coroutines.launch

internal class FormDismissListener(
    private val oblanor: Oblanor,
    private val postMetrics: PostMetrics
) : (MainFormDialogFragment, FeedbackPostModel?, MetricsModel?, Exception?) -> Unit {
    override fun invoke(
        fragment: MainFormDialogFragment,
        postModel: FeedbackPostModel?,
        metricsData: MetricsModel?,
        exception: Exception?
    ) {
        Oblanor.coroutineScope.launch {
            closeFormAndPostMetrics(metricsData, postMetrics)
        }
        // Reset synchronously, so these flags can be false before the launched coroutine runs; a
        // cleared isFormOpen lets the rule-polling loop fetch again on its next round.
        oblanor.isFormOpen = false
        oblanor.isFormRequested = false
    }
}
