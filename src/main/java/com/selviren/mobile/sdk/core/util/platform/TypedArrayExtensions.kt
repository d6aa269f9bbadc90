/*
 * Reads attribute values from a TypedArray and returns null when an attribute is unset. Enum
 * attributes are stored as integers. Each integer is turned into an SDK enum value by indexing the
 * cached entry lists in EntriesMappings, so it maps to the constant at that declaration position.
 */
package com.selviren.mobile.sdk.core.util.platform

import android.content.res.TypedArray
import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaLoggingLevel
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaResourceEndpoint
import com.selviren.mobile.sdk.api.KlarnaTheme
import com.selviren.mobile.sdk.api.button.KlarnaButtonLabel
import com.selviren.mobile.sdk.api.button.KlarnaButtonShape
import com.selviren.mobile.sdk.api.button.KlarnaButtonTheme
import kotlin.enums.enumEntries

/**
 * getString is reached only for attributes that hold a value, and unset ones give null.
 */
internal fun TypedArray.getStringValue(index: Int): String? {
    return when (hasValue(index)) {
        true -> getString(index)
        false -> null
    }
}

internal fun TypedArray.getEnvironment(index: Int): KlarnaEnvironment? {
    if (!hasValue(index)) return null

    // The 0 default is never used, since hasValue was checked first.
    val rawValue = getInt(index, 0)

    // The lookup is by position: with three entries, 2 gives the third constant and 3 gives null
    // instead of throwing.
    return EntriesMappings.environments.getOrNull(rawValue)
}

internal fun TypedArray.getRegion(index: Int): KlarnaRegion? {
    if (!hasValue(index)) return null

    val rawValue = getInt(index, 0)

    return EntriesMappings.regions.getOrNull(rawValue)
}

internal fun TypedArray.getTheme(index: Int): KlarnaTheme? {
    if (!hasValue(index)) return null

    val rawValue = getInt(index, 0)

    return EntriesMappings.themes.getOrNull(rawValue)
}

internal fun TypedArray.getResourceEndpoint(index: Int): KlarnaResourceEndpoint? {
    if (!hasValue(index)) return null

    val rawValue = getInt(index, 0)

    return EntriesMappings.resourceEndpoints.getOrNull(rawValue)
}

/**
 * Entry lists are built once, and reordering enum constants changes which integer maps to each.
 */
@OptIn(ExperimentalStdlibApi::class)
private object EntriesMappings {

    val environments = enumEntries<KlarnaEnvironment>()
    val regions = enumEntries<KlarnaRegion>()
    val themes = enumEntries<KlarnaTheme>()
    val resourceEndpoints = enumEntries<KlarnaResourceEndpoint>()
    val loggingLevels = enumEntries<KlarnaLoggingLevel>()
    val buttonThemes = enumEntries<KlarnaButtonTheme>()
    val buttonShapes = enumEntries<KlarnaButtonShape>()
    val buttonLabels = enumEntries<KlarnaButtonLabel>()
}
