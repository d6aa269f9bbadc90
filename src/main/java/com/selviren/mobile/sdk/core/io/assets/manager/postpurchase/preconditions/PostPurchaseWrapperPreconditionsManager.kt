/*
 * Declares an AssetManager of Precondition values for the post-purchase wrapper and passes null to
 * its base constructor. Its overrides name the parser, reader, writer, asset name, persisted-load
 * failure message and loaded event that the AssetManager contract requires. No controller is
 * involved, and there is no url or fetch-related member here.
 */
package com.selviren.mobile.sdk.core.io.assets.manager.postpurchase.preconditions

import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.io.assets.base.AssetManager
import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.io.assets.parser.AssetParser
import com.selviren.mobile.sdk.core.io.assets.reader.AssetReader
import com.selviren.mobile.sdk.core.io.assets.writer.AssetWriter

/**
 * A class to manage the post-purchase wrapper preconditions
 */
internal class PostPurchaseWrapperPreconditionsManager protected constructor() : AssetManager<Precondition>(null) {

    companion object {}

    override val parser: AssetParser<Precondition>
        get() = TODO("Not yet implemented")
    override val reader: AssetReader<Precondition>
        get() = TODO("Not yet implemented")
    override val writer: AssetWriter<Precondition>
        get() = TODO("Not yet implemented")
    override val assetName: KlarnaAssetName
        get() = TODO("Not yet implemented")
    override val persistedLoadFailedMessage: String
        get() = TODO("Not yet implemented")
    override val loadedPersistedEvent: Analytics.Event
        get() = TODO("Not yet implemented")
}
