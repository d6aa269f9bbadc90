package com.selviren.mobile.sdk.core.util

import kotlinx.serialization.json.Json

/** The SDK's JSON parser: lenient about unknown keys, so newer server answers still read. */
object ParserUtil {
    val json: Json = Json { ignoreUnknownKeys = true; isLenient = true }
}
