package com.selviren.mobile.sdk.core.postpurchase.assets.wrapper.preconditions

import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.io.assets.base.AssetManagerImpl
import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.io.assets.parser.AssetParser
import com.selviren.mobile.sdk.core.io.assets.parser.PreconditionsParser
import com.selviren.mobile.sdk.core.io.assets.reader.AssetReader
import com.selviren.mobile.sdk.core.io.assets.writer.AssetWriter
import com.selviren.mobile.sdk.core.postpurchase.assets.wrapper.reader.PostPurchaseWrapperPreconditionReader
import com.selviren.mobile.sdk.core.postpurchase.assets.wrapper.writer.PostPurchaseWrapperPreconditionWriter

/**
 * An asset manager responsible for loading and saving the [Precondition]s of data that the bridge script expects to be correctly setup for each communication with the bridge.
 */
internal class PostPurchaseWrapperPreconditionsManager protected constructor() : AssetManagerImpl<Precondition>(null) {


    /**
     * Ties this manager to the PRECONDITIONS asset. The reader and writer below must use the same
     * file name, or a saved copy is never found again.
     */
    override fun getAssetName(): KlarnaAssetName {
        return KlarnaAssetName.PRECONDITIONS
    }

    /**
     * A new reader, writer and parser are built on every call, so nothing is shared between loads.
     */
    override fun getAssetReader(): AssetReader<Precondition> {
        return PostPurchaseWrapperPreconditionReader()
    }

    override fun getAssetWriter(): AssetWriter<Precondition> {
        return PostPurchaseWrapperPreconditionWriter()
    }

    override fun getAssetParser(): AssetParser<Precondition> {
        return PreconditionsParser()
    }

    /**
     * The analytics name and the event both refer to preconditions. Keep them in step if either
     * one is renamed.
     */
    override fun getAnalyticsName(): String {
        return "preconditions"
    }

    override fun getAnalyticsEvent(): Analytics.Event {
        return Analytics.Event.PRECONDITIONS
    }

    companion object
}
