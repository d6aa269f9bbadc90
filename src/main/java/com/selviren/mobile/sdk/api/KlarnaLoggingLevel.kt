package com.selviren.mobile.sdk.api

/**
 * How much the SDK writes to the console. Declaration order is the order of the `loggingLevel`
 * XML attribute's values.
 */
enum class KlarnaLoggingLevel {
    Off,
    Error,
    Verbose
}
