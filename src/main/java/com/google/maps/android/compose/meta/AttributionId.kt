/*
 * Declares an empty internal singleton named AttributionId.
 */
package com.google.maps.android.compose.meta

internal object AttributionId
