/*
 * Asset controller that passes null to AssetsController and supplies no init-script, wrapper or
 * message-bridge manager, so every manager lookup through it yields null.
 */
package com.selviren.mobile.sdk.core.io.assets.controller

import com.selviren.mobile.sdk.core.io.assets.manager.initscript.InitScriptManager
import com.selviren.mobile.sdk.core.io.assets.manager.messagebridge.KpMessageBridgeManager
import com.selviren.mobile.sdk.core.io.assets.manager.wrapper.index.KpWrapperManager

internal class HybridAssetsController
protected constructor() : AssetsController(null) {

    override val initScriptManager: InitScriptManager? = null

    override val kpWrapperManager: KpWrapperManager? = null

    override val kpMessageBridgeManager: KpMessageBridgeManager? = null

}
