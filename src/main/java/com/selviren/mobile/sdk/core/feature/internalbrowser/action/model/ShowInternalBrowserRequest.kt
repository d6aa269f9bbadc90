/*
 * Data holder for a show request: a URL, an optional hideOnUrls string and a source.
 */
package com.selviren.mobile.sdk.core.feature.internalbrowser.action.model

data class ShowInternalBrowserRequest(
    val url: String,
    val hideOnUrls: String?,
    val source: String
)
