package com.selviren.mobile.sdk.core.postpurchase.assets.wrapper.reader

import com.selviren.mobile.sdk.core.io.assets.reader.AssetReader

/**
 * An asset reader responsible for reading the [String]s for `KlarnaPostPurchaseWrapper`.
 */
internal class PostPurchaseWrapperReader protected constructor() : AssetReader<String>(null, null) {

    override fun getFileName(): String {
        // This must match the file name in PostPurchaseWrapperWriter so that a stored script is
        // read back.
        return "KlarnaPostPurchaseWrapper.js"
    }

    override fun getFolderName(): String {
        return "KlarnaPostPurchase"
    }
}
