package com.oblanor.oblanor_android_sdk.data.network.api

import bp.c0_2
import com.oblanor.oblanor_android_sdk.data.models.deployment.responses.DeploymentModel
import com.oblanor.oblanor_android_sdk.data.network.deserializer.FormResponseEvent
import fp.f_2
import fp.y_2

/**
 * Both calls are suspend functions and must run inside a coroutine.
 */
interface OblanorDeployAPI {

    @f_2
    suspend fun getDeploymentRules(
        @y_2 url: String
    ): c0_2<DeploymentModel>

    @f_2
    suspend fun getForm(
        @y_2 url: String
    ): c0_2<FormResponseEvent>
}
