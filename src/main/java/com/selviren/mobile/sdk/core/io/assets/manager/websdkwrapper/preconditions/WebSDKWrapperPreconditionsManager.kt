package com.selviren.mobile.sdk.core.io.assets.manager.websdkwrapper.preconditions

import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.io.assets.base.AssetManagerImpl
import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.io.assets.parser.AssetParser
import com.selviren.mobile.sdk.core.io.assets.reader.AssetReader
import com.selviren.mobile.sdk.core.io.assets.reader.WebSDKWrapperPreconditionReader
import com.selviren.mobile.sdk.core.io.assets.writer.AssetWriter
import com.selviren.mobile.sdk.core.io.assets.writer.WebSDKWrapperPreconditionWriter

/**
 * Implementation for Web SDK's precondition asset, manages reading and storing the asset object from/to cache.
 */
internal class WebSDKWrapperPreconditionsManager : AssetManagerImpl<Precondition>(null) {

    // Web SDK's precondition asset reader
    override val reader: AssetReader<Precondition> by lazy { WebSDKWrapperPreconditionReader() }

    // Web SDK's precondition asset writer
    override val writer: AssetWriter<Precondition> by lazy { WebSDKWrapperPreconditionWriter() }

    // Not used for the precondition asset
    override val parser: AssetParser<Precondition> by lazy { throw NotImplementedError() }

    // Web SDK precondition shortened name
    override val assetName: KlarnaAssetName by lazy { KlarnaAssetName.WebSDKWrapperPreconditions }

    // WebSDKWrapperPreconditionsManager log tag
    override val logTag: String by lazy { "WebSDKWrapperPreconditionsManager" }

    /**
     * Lazy like the other overrides, so this event is resolved only on first read. The parser
     * override above throws NotImplementedError on every read, while this member and the other
     * overrides return values. inustabilityEvent supplies the Analytics event for this asset.
     */
    override val inustabilityEvent: Analytics.Event by lazy { Analytics.Event.UNSTABLE_WEBSDKWRAPPERPRECONDITIONS }
}
