package com.selviren.mobile.sdk.core.webview.assets

import androidx.annotation.RestrictTo

import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsControllerImpl
import com.selviren.mobile.sdk.core.io.assets.manager.config.ConfigManager
import com.selviren.mobile.sdk.core.io.assets.manager.initscript.InitScriptManager
import com.selviren.mobile.sdk.core.io.assets.manager.messagebridge.MessageBridgeManager

/**
 * Implementation of WebViewAssetsController.
 *
 * @param container the DependencyContainer.
 * @param configManager the ConfigManager.
 * @param initScriptManager the InitScriptManager.
 * @param messageBridgeManager the MessageBridgeManager.
 */
@RestrictTo
internal open class WebViewAssetsControllerImpl(
    container: DependencyContainer? = null,
    configManager: ConfigManager? = null,
    initScriptManager: InitScriptManager? = null,
    messageBridgeManager: MessageBridgeManager? = null
) : CoreAssetsControllerImpl(container, configManager), WebViewAssetsController {

    /**
     * The [InitScriptManager] to use for fetching the init scripts file.
     * A new manager is created when none is given and registered as the shared instance if none is set yet.
     */
    private val initScriptManager = initScriptManager ?: synchronized(InitScriptManager) {
        // Without an injected manager, every construction builds its own; only the first one built
        // becomes the shared instance, and later ones stay private to their controller.
        InitScriptManager(container).also {
            // The check and the set happen under the class lock, so two controllers built at once
            // cannot both register as the shared instance.
            if (InitScriptManager.instance == null) {
                InitScriptManager.instance = it
            }
        }
    }

    /**
     * The [MessageBridgeManager] to use for fetching the message bridge file.
     * A new manager is created when none is given and registered as the shared instance if none is set yet.
     */
    private val messageBridgeManager = messageBridgeManager ?: synchronized(MessageBridgeManager) {
        MessageBridgeManager(container).also {
            if (MessageBridgeManager.instance == null) {
                MessageBridgeManager.instance = it
            }
        }
    }

    /**
     * Message bridge asset, if available.
     */
    final override fun getMessageBridgeUrl(): String? {
        return messageBridgeManager.getAsset(false)
    }

    /**
     * Init script asset, if available.
     */
    final override fun getInitScriptUrl(): String? {
        return initScriptManager.getAsset(false)
    }

    /**
     * @inheritDoc
     */
    override fun onRefresh() {
        // Refresh fetches both assets, init script first, then message bridge.
        initScriptManager.fetchAsset(null)
        messageBridgeManager.fetchAsset(null)
    }
}
