package com.oblanor.oblanor_android_sdk.data.models.deployment.responses

import com.google.gson.annotations.SerializedName
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.DeploymentRulesModel
/**
 * Only serverSide has a SerializedName name that differs from its Kotlin name.
 */
data class DeploymentModel(
    val code: Int,
    @SerializedName("server_side")
    val serverSide: Boolean,
    val deployment: List<DeploymentRulesModel>
)
