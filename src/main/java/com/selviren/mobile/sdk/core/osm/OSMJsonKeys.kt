/*
 * Internal singleton object whose body declares no properties or functions.
 */
package com.selviren.mobile.sdk.core.osm

internal object OSMJsonKeys {
}
