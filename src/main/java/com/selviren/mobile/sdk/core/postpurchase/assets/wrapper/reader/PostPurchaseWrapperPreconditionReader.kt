package com.selviren.mobile.sdk.core.postpurchase.assets.wrapper.reader

import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.io.assets.reader.AssetReader

/**
 * An asset reader responsible for reading the [Precondition]s of data that the bridge script expects to be correctly setup for each communication with the bridge.
 */
internal class PostPurchaseWrapperPreconditionReader : AssetReader<Precondition>(null, null) {

    override fun getFileName(): String {
        // This must match the file name in PostPurchaseWrapperPreconditionWriter, or a written
        // copy will never be read back.
        return "nativePreconditions.json"
    }

    override fun getFolderName(): String {
        return "KlarnaPostPurchase"
    }
}
