package com.oblanor.oblanor_android_sdk.data.models.deployment.responses

import tf.b_2

/**
 * Only serverSide has a b_2 name that differs from its Kotlin name.
 */
data class DeploymentModel(
    val code: Int,
    @b_2("server_side")
    val serverSide: Boolean,
    val deployment: List<FormRulesModel>
)
