/*
 * Groups an optional last-name part and first-name part, and either may be null.
 */
package com.oblanor.oblanor_android_sdk.domain.model

data class NameSubElements(
    val lastname: LastName? = null,
    val firstname: FirstName? = null
)
