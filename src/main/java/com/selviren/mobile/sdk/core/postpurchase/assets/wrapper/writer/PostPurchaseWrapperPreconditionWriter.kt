package com.selviren.mobile.sdk.core.postpurchase.assets.wrapper.writer

import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.io.assets.parser.PreconditionParser
import com.selviren.mobile.sdk.core.io.assets.writer.AssetWriter

/**
 * An asset writer responsible for writing the [Precondition]s of data that the bridge script expects to be correctly setup for each communication with the bridge.
 * It writes under the same asset name as PostPurchaseWrapperPreconditionReader reads.
 */
internal class PostPurchaseWrapperPreconditionWriter :
    AssetWriter<Precondition>(PreconditionParser(), KlarnaAssetName.PostPurchaseWrapperPreconditions)
