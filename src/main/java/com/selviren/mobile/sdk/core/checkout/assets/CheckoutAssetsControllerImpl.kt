/*
 * Gives checkout a web view assets controller that adds nothing but the CheckoutAssetsController
 * type. Every constructor argument is passed straight to the base class, and each of the three
 * managers may be null.
 */
package com.selviren.mobile.sdk.core.checkout.assets

import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.io.assets.manager.config.ConfigManager
import com.selviren.mobile.sdk.core.io.assets.manager.initscript.InitScriptManager
import com.selviren.mobile.sdk.core.io.assets.manager.messagebridge.MessageBridgeManager
import com.selviren.mobile.sdk.core.webview.assets.WebViewAssetsControllerImpl

/**
 * Because this class overrides nothing, all asset behaviour comes from
 * WebViewAssetsControllerImpl.
 */
internal class CheckoutAssetsControllerImpl(
    container: DependencyContainer,
    configManager: ConfigManager?,
    initScriptManager: InitScriptManager?,
    messageBridgeManager: MessageBridgeManager?
) : WebViewAssetsControllerImpl(
    container,
    configManager,
    initScriptManager,
    messageBridgeManager
), CheckoutAssetsController
