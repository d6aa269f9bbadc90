/*
 * Data holder for a hide request, holding only its source string.
 */
package com.selviren.mobile.sdk.core.feature.internalbrowser.action.model

data class HideInternalBrowserRequest(
    val source: String
)
