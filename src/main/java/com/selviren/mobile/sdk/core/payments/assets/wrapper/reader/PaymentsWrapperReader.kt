/*
 * Specializes the generic asset reader for wrapper content held as a plain string. It supplies the
 * failure keys for a failed file read and a failed asset read.
 */
package com.selviren.mobile.sdk.core.payments.assets.wrapper.reader

import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.parser.StringParser
import com.selviren.mobile.sdk.core.io.assets.reader.AssetReader

internal class PaymentsWrapperReader(parser: StringParser, assetName: KlarnaAssetName) :
    AssetReader<String>(parser, assetName) {

    override val readFileFailureMessage = "failedToReadKpWrapperFile"

    override val readAssetFailureMessage = "failedToReadKpWrapperAsset"
}
