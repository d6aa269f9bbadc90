package com.selviren.mobile.sdk.core.osm.di

import com.selviren.mobile.sdk.core.di.DependencyContainer

/** The dependencies of one on-site messaging view. */
internal interface OSMDependencyContainer : DependencyContainer
