/*
 * Fixed fallback values, held as read-only properties: the DEMO environment, the EU region and the
 * LIGHT theme.
 */
package com.selviren.mobile.sdk.core.osm

import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaTheme

internal object OSMDefaultValues {
    val DEFAULT_ENVIRONMENT = KlarnaEnvironment.DEMO
    val DEFAULT_REGION = KlarnaRegion.EU
    val DEFAULT_THEME = KlarnaTheme.LIGHT
}
