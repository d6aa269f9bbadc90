package com.selviren.mobile.sdk.core.io.common

/**
 * A representation of a locale.
 * @property language The language of the locale.
 * @property region The region of the locale.
 */
internal data class Locale(
    val language: String,
    val region: String,
) {

    /**
     * The empty companion lets extension members be called as Locale.name.
     */
    internal companion object {
    }
}
