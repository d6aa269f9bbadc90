/*
 * Specializes the generic asset writer for wrapper content held as a string, supplying the failure
 * key reported when an update fails.
 */
package com.selviren.mobile.sdk.core.payments.assets.wrapper.writer

import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.parser.StringParser
import com.selviren.mobile.sdk.core.io.assets.writer.AssetWriter

internal class PaymentsWrapperWriter(parser: StringParser, assetName: KlarnaAssetName) :
    AssetWriter<String>(parser, assetName) {

    override val updateFailureMessage = "failedToUpdateKpWrapper"
}
