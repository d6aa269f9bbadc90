/*
 * Supplies this module's assets controller, taking all behavior from CoreAssetsControllerImpl and
 * adding the OSMAssetsController type.
 */
package com.selviren.mobile.sdk.core.osm.assets

import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsControllerImpl
import com.selviren.mobile.sdk.core.io.assets.manager.config.ConfigManager

/**
 * The manager argument, which may be null, is passed unchanged to the base class.
 */
internal class OSMAssetsControllerImpl(container: DependencyContainer, manager: ConfigManager?) :
    CoreAssetsControllerImpl(container, manager), OSMAssetsController
