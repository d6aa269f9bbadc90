/*
 * Asset controller for the standalone web view that builds init-script and message-bridge managers
 * from this, in that order, while the object is still being constructed. It has no wrapper
 * manager.
 */
package com.selviren.mobile.sdk.core.io.assets.controller

import com.selviren.mobile.sdk.core.io.assets.manager.initscript.InitScriptManager
import com.selviren.mobile.sdk.core.io.assets.manager.messagebridge.KpMessageBridgeManager
import com.selviren.mobile.sdk.core.io.assets.manager.wrapper.index.KpWrapperManager
import com.selviren.mobile.sdk.core.standalonewebview.StandaloneWebViewController

internal class StandaloneWebViewAssetsController(controller: StandaloneWebViewController) : AssetsController(controller) {

    override val initScriptManager: InitScriptManager = InitScriptManager.create(this)

    override val kpWrapperManager: KpWrapperManager? = null

    override val kpMessageBridgeManager: KpMessageBridgeManager = KpMessageBridgeManager.create(this)
}
