package com.selviren.mobile.sdk.core.util

/** The text with its control characters (line breaks, tabs) replaced by spaces, for logging. */
internal fun String?.sanitize(): String? = this?.replace(Regex("\\p{Cntrl}"), " ")
