package com.selviren.mobile.sdk.core.util

/**
 * A parsed `data:` URI: its MIME type, its content and whether the content is base64.
 */
data class DataUri(val mimeType: String, val content: String, val base64: Boolean)
