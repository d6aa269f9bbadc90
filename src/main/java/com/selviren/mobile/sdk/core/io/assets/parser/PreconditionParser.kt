/*
 * Stores preconditions as JSON through the shared ParserUtil.json. Text that does not decode
 * throws, and parseAssetFromJson turns that into a reported null.
 */
package com.selviren.mobile.sdk.core.io.assets.parser

import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.util.ParserUtil

/** Preconditions are stored as JSON. */
internal class PreconditionParser : AssetParser<Precondition>() {
    override fun fromText(text: String): Precondition = ParserUtil.json.decodeFromString(Precondition.serializer(), text)
    override fun toText(value: Precondition): String = ParserUtil.json.encodeToString(Precondition.serializer(), value)
}
