/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.selviren.mobile.sdk.core.osm.di

internal object OSMDependencyContainerFactory
