package com.selviren.mobile.sdk.core.postpurchase.assets.wrapper.writer

import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.io.assets.writer.AssetWriter

/**
 * An asset writer responsible for writing the [Precondition]s of data that the bridge script expects to be correctly setup for each communication with the bridge.
 */
internal class PostPurchaseWrapperPreconditionWriter : AssetWriter<Precondition>(null, null) {

    /**
     * Only the file name is overridden here. It must equal the one
     * PostPurchaseWrapperPreconditionReader reads.
     */
    override fun getFileName(): String {
        return "nativePreconditions.json"
    }

}
