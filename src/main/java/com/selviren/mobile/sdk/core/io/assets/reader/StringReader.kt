/*
 * Reads text assets such as scripts and pages; it can only be built with a StringParser.
 */
package com.selviren.mobile.sdk.core.io.assets.reader

import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.parser.StringParser

internal class StringReader(parser: StringParser, assetName: KlarnaAssetName) : AssetReader<String>(parser, assetName)
