package com.oblanor.oblanor_android_sdk.data.network.api

import bp.c0_2
import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import fp.a_2
import fp.o_2
import fp.y_2

interface OblanorMetricsAPI {

    /**
     * The Unit type argument means callers get no parsed body back.
     */
    @o_2
    suspend fun postMetrics(
        @y_2 url: String,
        @a_2 metricsModel: MetricsModel
    ): c0_2<Unit>
}
