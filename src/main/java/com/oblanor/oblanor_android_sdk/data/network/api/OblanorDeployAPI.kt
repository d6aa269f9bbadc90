/*
 * Retrofit GET calls that fetch deployment rules and a form, each from a URL the caller supplies.
 */
package com.oblanor.oblanor_android_sdk.data.network.api

import retrofit2.Response
import com.oblanor.oblanor_android_sdk.data.models.deployment.responses.DeploymentModel
import com.oblanor.oblanor_android_sdk.data.network.deserializer.FormResponseEvent
import retrofit2.http.GET
import retrofit2.http.Url
interface OblanorDeployAPI {

    @GET
    suspend fun getDeploymentRules(
        @Url url: String
    ): Response<DeploymentModel>

    @GET
    suspend fun getForm(
        @Url url: String
    ): Response<FormResponseEvent>
}
