package com.selviren.mobile.sdk.core.postpurchase.assets.wrapper.reader

import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.parser.StringParser
import com.selviren.mobile.sdk.core.io.assets.reader.AssetReader

/**
 * An asset reader responsible for reading the [String]s for `KlarnaPostPurchaseWrapper`.
 * It reads the file its asset name names (`KlarnaPostPurchaseWrapper.js`), the one PostPurchaseWrapperWriter writes.
 */
internal class PostPurchaseWrapperReader protected constructor() :
    AssetReader<String>(StringParser(), KlarnaAssetName.PostPurchaseWrapper)
