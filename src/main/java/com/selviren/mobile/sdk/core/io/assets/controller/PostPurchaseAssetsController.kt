/*
 * Asset controller whose constructor passes null to AssetsController. It provides no init-script,
 * wrapper or message-bridge manager, and all three overrides are fixed at null.
 */
package com.selviren.mobile.sdk.core.io.assets.controller

import com.selviren.mobile.sdk.core.io.assets.manager.initscript.InitScriptManager
import com.selviren.mobile.sdk.core.io.assets.manager.messagebridge.KpMessageBridgeManager
import com.selviren.mobile.sdk.core.io.assets.manager.wrapper.index.KpWrapperManager

@Suppress("unused")
internal class PostPurchaseAssetsController
protected constructor() : AssetsController(null) {

    override val initScriptManager: InitScriptManager? = null

    override val kpWrapperManager: KpWrapperManager? = null

    override val kpMessageBridgeManager: KpMessageBridgeManager? = null
}
