/*
 * Builds the hybrid assets controller by passing its container and its optional config,
 * init-script and message-bridge managers straight to WebViewAssetsControllerImpl. It adds no
 * logic of its own beyond also implementing HybridAssetsController. All three managers default to
 * null when omitted.
 */
package com.selviren.mobile.sdk.core.hybrid.assets

import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.io.assets.manager.config.ConfigManager
import com.selviren.mobile.sdk.core.io.assets.manager.initscript.InitScriptManager
import com.selviren.mobile.sdk.core.io.assets.manager.messagebridge.MessageBridgeManager
import com.selviren.mobile.sdk.core.webview.assets.WebViewAssetsControllerImpl

internal class HybridAssetsControllerImpl(
    dependencyContainer: DependencyContainer?,
    assetIOController: ConfigManager? = null,
    initManager: InitScriptManager? = null,
    messageBridgeManager: MessageBridgeManager? = null
) :
    WebViewAssetsControllerImpl(
        dependencyContainer,
        assetIOController,
        initManager,
        messageBridgeManager
    ),
    HybridAssetsController
