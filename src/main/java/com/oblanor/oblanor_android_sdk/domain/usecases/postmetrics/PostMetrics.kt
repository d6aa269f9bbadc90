/*
 * Forwards an optional metrics model to a new PostDataService on each call and returns its result
 * unchanged.
 */
package com.oblanor.oblanor_android_sdk.domain.usecases.postmetrics

import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import com.oblanor.oblanor_android_sdk.data.network.services.PostDataService

class PostMetrics {

    suspend operator fun invoke(
        metricsModel: MetricsModel?
    ) = PostDataService().postMetricsData(metricsModel)
}
