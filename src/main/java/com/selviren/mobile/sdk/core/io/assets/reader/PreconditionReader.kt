/*
 * Reads a stored precondition's text. The constructor accepts only a PreconditionParser, so this
 * reader is always paired with that parser.
 */
package com.selviren.mobile.sdk.core.io.assets.reader

import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.io.assets.parser.PreconditionParser

internal class PreconditionReader(parser: PreconditionParser, assetName: KlarnaAssetName) :
    AssetReader<Precondition>(parser, assetName)
