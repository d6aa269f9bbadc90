/*
 * Records, as an "assetValidation" payload, one asset's file name, the Last-Modified of the stored
 * copy and of the fetched copy, and whether they matched; a missing precondition gives a null
 * value.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload

import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.Precondition

/** How a fetched asset's Last-Modified compared with the stored one. */
internal class AssetValidationPayload(
    private val assetName: KlarnaAssetName,
    private val existing: Precondition?,
    private val fetched: Precondition?,
    private val isSameAsExisting: Boolean
) : AnalyticsPayload {
    override val name: String = "assetValidation"
    /**
     * isSameAsExisting comes from the caller and is not worked out from the two dates here; it is
     * sent as "true" or "false".
     */
    override val parameters: Map<String, String?>
        get() = mapOf(
            "assetName" to assetName.fileName,
            "existingLastModified" to existing?.lastModified,
            "fetchedLastModified" to fetched?.lastModified,
            "isSameAsExisting" to isSameAsExisting.toString()
        )
}
