/*
 * Payments asset controller and the only one here that builds a wrapper manager, alongside
 * init-script and message-bridge managers, all bound to this. The wrapper manager is declared
 * first, so it exists before the other two factories run.
 */
package com.selviren.mobile.sdk.core.io.assets.controller

import com.selviren.mobile.sdk.core.io.assets.manager.initscript.InitScriptManager
import com.selviren.mobile.sdk.core.io.assets.manager.messagebridge.KpMessageBridgeManager
import com.selviren.mobile.sdk.core.io.assets.manager.wrapper.index.KpWrapperManager
import com.selviren.mobile.sdk.core.payments.PaymentSDKController

internal class KpAssetsController(controller: PaymentSDKController) : AssetsController(controller) {

    /**
     * Locked on the KpWrapperManager companion so that only the first controller publishes its
     * manager as the shared instance. Later controllers keep their own manager without replacing
     * that instance.
     */
    override val kpWrapperManager: KpWrapperManager = synchronized(KpWrapperManager) {
        val wrapperManager = KpWrapperManager(controller = this)
        if (KpWrapperManager.instance == null) {
            KpWrapperManager.instance = wrapperManager
        }
        return@synchronized wrapperManager
    }

    override val initScriptManager: InitScriptManager = InitScriptManager.create(controller = this)

    override val kpMessageBridgeManager: KpMessageBridgeManager = KpMessageBridgeManager.create(controller = this)

}
