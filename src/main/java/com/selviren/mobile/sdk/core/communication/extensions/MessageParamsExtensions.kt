package com.selviren.mobile.sdk.core.communication.extensions

/** A message's string parameter [key] (its URL by default), or null. */
internal fun Map<String, String?>.getStringParam(key: String = "url"): String? = this[key]
