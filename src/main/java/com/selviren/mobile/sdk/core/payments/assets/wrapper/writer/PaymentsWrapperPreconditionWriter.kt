/*
 * Specializes the generic asset writer for precondition data. It passes the precondition parser
 * and asset name through, and names the failure key reported when updating the stored
 * preconditions fails.
 */
package com.selviren.mobile.sdk.core.payments.assets.wrapper.writer

import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.io.assets.parser.PreconditionParser
import com.selviren.mobile.sdk.core.io.assets.writer.AssetWriter

internal class PaymentsWrapperPreconditionWriter(parser: PreconditionParser, assetName: KlarnaAssetName) :
    AssetWriter<Precondition>(parser, assetName) {

    override val updateFailureMessage = "failedToUpdateKpWrapperPreconditions"
}
