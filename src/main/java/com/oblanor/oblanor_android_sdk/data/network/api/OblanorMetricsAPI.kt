/*
 * Retrofit POST that sends metrics to a URL the caller supplies.
 */
package com.oblanor.oblanor_android_sdk.data.network.api

import retrofit2.Response
import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
interface OblanorMetricsAPI {

    /**
     * Response<Unit> means callers check only the status, not a body.
     */
    @POST
    suspend fun postMetrics(
        @Url url: String,
        @Body metricsModel: MetricsModel?
    ): Response<Unit>
}
