package com.selviren.mobile.sdk.core.postpurchase.assets.wrapper.writer

import com.selviren.mobile.sdk.core.io.assets.writer.AssetWriter

/**
 * an asset writer responsible for writing the [String]s for `KlarnaPostPurchaseWrapper`.
 */
internal class PostPurchaseWrapperWriter protected constructor() : AssetWriter<String>(null, null) {

    /**
     * This is the same file name that PostPurchaseWrapperReader reads, so a written script can be
     * loaded again.
     */
    override fun getFileName(): String {
        return "KlarnaPostPurchaseWrapper.js"
    }
}
