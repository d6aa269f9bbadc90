package com.selviren.mobile.sdk.api

/**
 * Colour theme of a component; AUTOMATIC follows the host's night mode.
 */
enum class KlarnaTheme {
    LIGHT,
    DARK,
    AUTOMATIC;

    companion object {
        val default: KlarnaTheme = AUTOMATIC
    }
}
