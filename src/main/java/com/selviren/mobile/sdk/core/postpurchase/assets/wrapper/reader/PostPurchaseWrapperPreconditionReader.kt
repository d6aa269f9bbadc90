package com.selviren.mobile.sdk.core.postpurchase.assets.wrapper.reader

import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.io.assets.parser.PreconditionParser
import com.selviren.mobile.sdk.core.io.assets.reader.AssetReader

/**
 * An asset reader responsible for reading the [Precondition]s of data that the bridge script expects to be correctly setup for each communication with the bridge.
 * It reads the file its asset name names (`nativePreconditions.json`), the one PostPurchaseWrapperPreconditionWriter writes.
 */
internal class PostPurchaseWrapperPreconditionReader :
    AssetReader<Precondition>(PreconditionParser(), KlarnaAssetName.PostPurchaseWrapperPreconditions)
