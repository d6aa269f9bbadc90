package com.selviren.mobile.sdk.core.util

import org.json.JSONArray

/**
 * The collection as a JSON array, its items in iteration order.
 */
internal fun Collection<*>.toJsonArray(): JSONArray = JSONArray(this)

/**
 * The value as text for an analytics parameter; null stays null (not the text "null").
 */
internal fun Any?.stringOrNull(): String? = this?.toString()
