/*
 * Asset controller that hands its RootComponent straight to AssetsController and provides none of
 * the three managers. Each override is null.
 */
package com.selviren.mobile.sdk.core.io.assets.controller

import com.selviren.mobile.sdk.core.di.RootComponent
import com.selviren.mobile.sdk.core.io.assets.manager.initscript.InitScriptManager
import com.selviren.mobile.sdk.core.io.assets.manager.messagebridge.KpMessageBridgeManager
import com.selviren.mobile.sdk.core.io.assets.manager.wrapper.index.KpWrapperManager

internal class KlarnaSignInAssetsController(component: RootComponent) : AssetsController(component) {

    override val initScriptManager: InitScriptManager? = null

    override val kpWrapperManager: KpWrapperManager? = null

    override val kpMessageBridgeManager: KpMessageBridgeManager? = null

}
