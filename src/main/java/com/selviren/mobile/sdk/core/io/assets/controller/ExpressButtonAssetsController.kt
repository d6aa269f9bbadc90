/*
 * Asset controller for the express button that builds an init-script manager and a message-bridge
 * manager from this and has no wrapper manager.
 */
package com.selviren.mobile.sdk.core.io.assets.controller

import com.selviren.mobile.sdk.core.expressbutton.ExpressButtonController
import com.selviren.mobile.sdk.core.io.assets.manager.initscript.InitScriptManager
import com.selviren.mobile.sdk.core.io.assets.manager.messagebridge.KpMessageBridgeManager
import com.selviren.mobile.sdk.core.io.assets.manager.wrapper.index.KpWrapperManager

internal class ExpressButtonAssetsController(controller: ExpressButtonController) : AssetsController(controller) {

    override val initScriptManager: InitScriptManager = InitScriptManager.create(this)

    override val kpWrapperManager: KpWrapperManager? = null

    /**
     * This is initialized after the init-script manager, so it is still unset while
     * InitScriptManager.create runs.
     */
    override val kpMessageBridgeManager: KpMessageBridgeManager = KpMessageBridgeManager.create(this)

}
