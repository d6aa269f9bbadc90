package com.selviren.mobile.sdk.core.io.assets.writer

import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.parser.AssetParser

/** Persists an asset's text under its file name; [updateFailureMessage] names a failed write. */
internal open class AssetWriter<T>(val parser: AssetParser<T>, val assetName: KlarnaAssetName) {
    open val updateFailureMessage: String = "failedToUpdateAsset"
}
