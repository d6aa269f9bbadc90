package com.selviren.mobile.sdk.core.util

import java.util.Locale

/** Trimmed and lower-cased, so names from the configuration compare loosely. */
internal fun String.normalize(): String = trim().lowercase(Locale.ROOT)
