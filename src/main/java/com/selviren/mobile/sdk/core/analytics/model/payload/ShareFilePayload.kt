/*
 * Describes a shared file for analytics. parameters adds only the non-null parts: the file name;
 * the mime type, base64 flag and content of a parsed DataUri; and the raw URI string. Content and
 * the raw URI are cut to their first 30 characters to keep logs short. Equality and hashing cover
 * all three constructor properties.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload

import com.selviren.mobile.sdk.core.util.DataUri

/**
 * Payload describing a shared file.
 */
public class ShareFilePayload(
    public val fileName: String?,
    public val dataUri: DataUri?,
    public val rawDataUri: String?,
) : AnalyticsPayload {

    public companion object {}

    override val name: String = "shareFile"
    override val parameters: Map<String, String?>
        get() = mutableMapOf<String, String?>().apply {
            fileName?.let { put("fileName", it) }
            dataUri?.let {
                put("mimeType", it.mimeType)
                put("base64", it.isBase64.toString())
                // take(30) leaves shorter strings unchanged, so a 100-character data string logs
                // as its first 30 characters and a 12-character one logs whole.
                put("content", it.data.take(30))
            }
            rawDataUri?.let { put("dataUri", it.take(30)) }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareFilePayload) return false

        if (fileName != other.fileName) return false
        if (dataUri != other.dataUri) return false
        if (rawDataUri != other.rawDataUri) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fileName?.hashCode() ?: 0
        result = 31 * result + (dataUri?.hashCode() ?: 0)
        result = 31 * result + (rawDataUri?.hashCode() ?: 0)
        return result
    }

    /**
     * The raw URI is labelled "dataUriRawValue" here, while parameters uses the key "dataUri" for
     * the same value.
     */
    override fun toString(): String =
        "ShareFilePayload(" +
            "fileName=$fileName, " +
            "dataUri=$dataUri, " +
            "dataUriRawValue=$rawDataUri" +
            ")"
}
