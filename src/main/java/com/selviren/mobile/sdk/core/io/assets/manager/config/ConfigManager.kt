package com.selviren.mobile.sdk.core.io.assets.manager.config

import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.io.assets.base.AssetManagerImpl
import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.io.assets.base.RemoteAssetManagerImpl
import com.selviren.mobile.sdk.core.io.assets.parser.AssetParser
import com.selviren.mobile.sdk.core.io.assets.reader.AssetReader
import com.selviren.mobile.sdk.core.io.assets.writer.AssetWriter
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigFile
import com.selviren.mobile.sdk.core.util.ParserUtil

/**
 * Keeps the SDK's configuration file: the persisted copy, else one bundled with the app. The
 * provider's configuration server is not used: a fresh copy is fetched only from the address in
 * the system property [CONFIG_URL_PROPERTY]; without it the SDK runs on what it has (no
 * configuration means no overrides and no alternative URLs, so the callers' fallbacks apply).
 */
internal class ConfigManager(dependencyContainer: DependencyContainer?) :
    RemoteAssetManagerImpl<ConfigFile>(dependencyContainer) {

    override val assetName = KlarnaAssetName.Config

    override val assetParser: AssetParser<ConfigFile> = object : AssetParser<ConfigFile>() {
        override fun fromText(text: String): ConfigFile = ParserUtil.json.decodeFromString(ConfigFile.serializer(), text)
        override fun toText(value: ConfigFile): String = ParserUtil.json.encodeToString(ConfigFile.serializer(), value)
    }
    override val assetReader = AssetReader(assetParser, assetName)
    override val assetWriter = AssetWriter(assetParser, assetName)
    override val preconditionManager: AssetManagerImpl<Precondition>? = null

    override val analyticsName = "failedToLoadPersistedConfig"
    override val analyticsEvent = Analytics.Event.LOADED_PERSISTED_CONFIG_SUCCESS
    override val failureEventName = "failedToFetchConfig"
    override val fetchEvent = Analytics.Event.FETCH_CONFIG_SUCCESS
    override val updateEvent = Analytics.Event.UPDATE_CONFIG_SUCCESS

    override val remoteUrl: String
        get() = System.getProperty(CONFIG_URL_PROPERTY).orEmpty()

    /**
     * Runs [block] once a configuration is at hand: now when one is cached, else after a fetch
     * from the configured address brings one; never when there is neither.
     */
    fun runWhenReady(block: () -> Unit) {
        if (cachedAssetData != null) {
            block()
        } else if (remoteUrl.isNotEmpty()) {
            fetchAsset { if (cachedAssetData != null) block() }
        }
    }

    init {
        getAsset(false)
    }

    companion object {
        /** e.g. "http://127.0.0.1:PORT/config.json". */
        const val CONFIG_URL_PROPERTY = "selviren.sdk.configUrl"

        var instance: ConfigManager? = null
    }
}
