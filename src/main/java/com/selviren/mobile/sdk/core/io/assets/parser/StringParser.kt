package com.selviren.mobile.sdk.core.io.assets.parser

/** For assets kept as they come (scripts, pages): the text is the value. */
internal class StringParser : AssetParser<String>() {
    override fun fromText(text: String): String = text
    override fun toText(value: String): String = value
}
