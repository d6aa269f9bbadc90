package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

/**
 * A form's send options; force_customer is rebuilt into forceCustomerObject by
 * FormResponseDeserializer.
 */
data class SendOptions(
    val forceCustomerObject: ForceCustomer? = null
)
