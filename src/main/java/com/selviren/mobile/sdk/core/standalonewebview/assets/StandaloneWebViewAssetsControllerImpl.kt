/*
 * Defines the assets controller for a standalone web view. It adds no behaviour of its own and
 * gets all of it from WebViewAssetsControllerImpl, passing its constructor arguments straight
 * through.
 */
package com.selviren.mobile.sdk.core.standalonewebview.assets

import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.io.assets.manager.config.ConfigManager
import com.selviren.mobile.sdk.core.io.assets.manager.initscript.InitScriptManager
import com.selviren.mobile.sdk.core.io.assets.manager.messagebridge.MessageBridgeManager
import com.selviren.mobile.sdk.core.webview.assets.WebViewAssetsControllerImpl

/**
 * Each manager may be null and is forwarded unchanged; the standalone container passes null for
 * all three.
 */
internal class StandaloneWebViewAssetsControllerImpl(
    container: DependencyContainer,
    configManager: ConfigManager?,
    initScriptManager: InitScriptManager?,
    messageBridgeManager: MessageBridgeManager?
) : StandaloneWebViewAssetsController, WebViewAssetsControllerImpl(
    container,
    configManager,
    initScriptManager,
    messageBridgeManager
)
