package com.selviren.mobile.sdk.core.postpurchase.assets.wrapper.writer

import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.parser.StringParser
import com.selviren.mobile.sdk.core.io.assets.writer.AssetWriter

/**
 * an asset writer responsible for writing the [String]s for `KlarnaPostPurchaseWrapper`.
 * It writes under the same asset name as PostPurchaseWrapperReader reads, so a written script can be loaded again.
 */
internal class PostPurchaseWrapperWriter protected constructor() :
    AssetWriter<String>(StringParser(), KlarnaAssetName.PostPurchaseWrapper)
