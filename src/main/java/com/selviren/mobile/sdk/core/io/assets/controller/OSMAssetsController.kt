/*
 * Asset controller that forwards its RootComponent to AssetsController and overrides all three
 * managers with null, so any manager lookup on it returns null.
 */
package com.selviren.mobile.sdk.core.io.assets.controller

import com.selviren.mobile.sdk.core.di.RootComponent
import com.selviren.mobile.sdk.core.io.assets.manager.initscript.InitScriptManager
import com.selviren.mobile.sdk.core.io.assets.manager.messagebridge.KpMessageBridgeManager
import com.selviren.mobile.sdk.core.io.assets.manager.wrapper.index.KpWrapperManager

internal class OSMAssetsController(component: RootComponent) : AssetsController(component) {
    override val initScriptManager: InitScriptManager? = null

    override val kpWrapperManager: KpWrapperManager? = null

    override val kpMessageBridgeManager: KpMessageBridgeManager? = null
}
