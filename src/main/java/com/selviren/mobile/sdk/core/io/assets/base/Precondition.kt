package com.selviren.mobile.sdk.core.io.assets.base

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.Serializable

/** The Last-Modified value a fetched asset came with, sent back as If-Modified-Since. */
@Serializable
internal data class Precondition(val lastModified: String) {

    /** The HTTP date, or null when it is not one. */
    fun toDate(): Date? = try {
        SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("GMT") }
            .parse(lastModified)
    } catch (_: Throwable) {
        null
    }
}
