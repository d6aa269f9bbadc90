package com.selviren.mobile.sdk.core.postpurchase.assets.wrapper.preconditions

import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.io.assets.base.AssetManagerImpl
import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.io.assets.parser.AssetParser
import com.selviren.mobile.sdk.core.io.assets.parser.PreconditionParser
import com.selviren.mobile.sdk.core.io.assets.reader.AssetReader
import com.selviren.mobile.sdk.core.io.assets.writer.AssetWriter
import com.selviren.mobile.sdk.core.postpurchase.assets.wrapper.reader.PostPurchaseWrapperPreconditionReader
import com.selviren.mobile.sdk.core.postpurchase.assets.wrapper.writer.PostPurchaseWrapperPreconditionWriter

/**
 * An asset manager responsible for loading and saving the [Precondition]s of data that the bridge script expects to be correctly setup for each communication with the bridge.
 */
internal class PostPurchaseWrapperPreconditionsManager protected constructor() : AssetManagerImpl<Precondition>(null) {


    /**
     * Ties this manager to the post-purchase wrapper's preconditions asset. The reader and writer
     * below use the same asset name, so a saved copy is found again.
     */
    override val assetName: KlarnaAssetName get() {
        return KlarnaAssetName.PostPurchaseWrapperPreconditions
    }

    /**
     * A new reader, writer and parser are built on every call, so nothing is shared between loads.
     */
    override val assetReader: AssetReader<Precondition> get() {
        return PostPurchaseWrapperPreconditionReader()
    }

    override val assetWriter: AssetWriter<Precondition> get() {
        return PostPurchaseWrapperPreconditionWriter()
    }

    override val assetParser: AssetParser<Precondition> get() {
        return PreconditionParser()
    }

    /**
     * The analytics name and the event both refer to preconditions. Keep them in step if either
     * one is renamed.
     */
    override val analyticsName: String get() {
        return "preconditions"
    }

    override val analyticsEvent: Analytics.Event get() {
        return Analytics.Event.PRECONDITIONS
    }

    companion object
}
