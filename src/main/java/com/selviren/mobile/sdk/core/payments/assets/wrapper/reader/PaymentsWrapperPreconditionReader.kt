/*
 * Specializes the generic asset reader for precondition data. It binds the reader to the given
 * precondition parser and asset name, and supplies the failure message keys reported when reading
 * the file or the asset fails.
 */
package com.selviren.mobile.sdk.core.payments.assets.wrapper.reader

import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.io.assets.parser.PreconditionParser
import com.selviren.mobile.sdk.core.io.assets.reader.AssetReader

internal class PaymentsWrapperPreconditionReader(parser: PreconditionParser, assetName: KlarnaAssetName) :
    AssetReader<Precondition>(parser, assetName) {

    override val readFileFailureMessage = "failedToReadKpWrapperPreconditionsFile"

    override val readAssetFailureMessage = "failedToReadKpWrapperPreconditionsAsset"
}
