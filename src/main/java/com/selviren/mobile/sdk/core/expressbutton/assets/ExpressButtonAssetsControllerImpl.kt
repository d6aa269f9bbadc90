package com.selviren.mobile.sdk.core.expressbutton.assets

import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.io.assets.manager.config.ConfigManager
import com.selviren.mobile.sdk.core.io.assets.manager.initscript.InitScriptManager
import com.selviren.mobile.sdk.core.io.assets.manager.messagebridge.MessageBridgeManager
import com.selviren.mobile.sdk.core.webview.assets.WebViewAssetsControllerImpl

/**
 * The express button implementation of the [ExpressButtonAssetsController].
 */
internal class ExpressButtonAssetsControllerImpl(
    container: DependencyContainer? = null,
    configManager: ConfigManager? = null,
    initScriptManager: InitScriptManager? = null,
    messageBridgeManager: MessageBridgeManager? = null
) : WebViewAssetsControllerImpl(container, configManager, initScriptManager, messageBridgeManager), ExpressButtonAssetsController
