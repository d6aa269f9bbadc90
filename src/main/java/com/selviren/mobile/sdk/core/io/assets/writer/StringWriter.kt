/*
 * Persists text assets as they are, since StringParser returns the value unchanged.
 */
package com.selviren.mobile.sdk.core.io.assets.writer

import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.parser.StringParser

internal class StringWriter(parser: StringParser, assetName: KlarnaAssetName) : AssetWriter<String>(parser, assetName)
