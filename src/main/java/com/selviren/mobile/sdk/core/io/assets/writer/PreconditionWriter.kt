/*
 * Persists precondition text. The constructor accepts only a PreconditionParser, keeping this
 * writer paired with JSON preconditions.
 */
package com.selviren.mobile.sdk.core.io.assets.writer

import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.io.assets.parser.PreconditionParser

internal class PreconditionWriter(parser: PreconditionParser, assetName: KlarnaAssetName) :
    AssetWriter<Precondition>(parser, assetName)
