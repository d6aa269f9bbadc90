package com.selviren.mobile.sdk.core.util

/**
 * A parsed `data:` URI: its MIME type, its data and whether the data is base64.
 */
data class DataUri(val mimeType: String, val data: String, val isBase64: Boolean)
