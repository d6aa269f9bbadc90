/*
 * Asset controller for the checkout flow that creates an init-script manager and a message-bridge
 * manager bound to itself and leaves the wrapper manager null. Both factories receive this during
 * construction, in declaration order.
 */
package com.selviren.mobile.sdk.core.io.assets.controller

import com.selviren.mobile.sdk.core.checkout.CheckoutSDKController
import com.selviren.mobile.sdk.core.io.assets.manager.initscript.InitScriptManager
import com.selviren.mobile.sdk.core.io.assets.manager.messagebridge.KpMessageBridgeManager
import com.selviren.mobile.sdk.core.io.assets.manager.wrapper.index.KpWrapperManager

internal class CheckoutAssetsController(controller: CheckoutSDKController) : AssetsController(controller) {
    override val initScriptManager: InitScriptManager = InitScriptManager.create(this)

    override val kpWrapperManager: KpWrapperManager? = null

    override val kpMessageBridgeManager: KpMessageBridgeManager = KpMessageBridgeManager.create(this)
}
