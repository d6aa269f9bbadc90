package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

/**
 * One answer field of a form block: the label and type it is posted under, and its field name
 * (`<typeName>_<layoutID>_<element>`), whose middle part is the layout ID of the block that holds it.
 */
data class Data(
    val label: String? = null,
    val type: String? = null,
    val field: String? = null
)
