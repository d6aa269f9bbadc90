/*
 * Ties the generic asset manager to the message bridge precondition asset. It supplies one parser
 * that the writer and reader share, plus an analytics event and a name that it hands to the base
 * class. Creating an instance loads the asset at once through getAsset(false). The companion holds
 * a nullable shared instance.
 */
package com.selviren.mobile.sdk.core.io.assets.manager.messagebridge.preconditions

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.io.assets.base.AssetManagerImpl
import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.io.assets.parser.PreconditionParser
import com.selviren.mobile.sdk.core.io.assets.reader.PreconditionReader
import com.selviren.mobile.sdk.core.io.assets.writer.PreconditionWriter

/**
 * A manager that provides access to [KlarnaAssetName.MessageBridgePrecondition].
 * For writing it uses [PreconditionWriter].
 * For reading it uses [PreconditionReader].
 *
 * @property instance The singleton instance of this class.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Suppress("ktlint:trailing-comma-on-declaration-site")
internal class MessageBridgePreconditionsManager(container: DependencyContainer?) : AssetManagerImpl<Precondition>(container) {

    //region AssetManagerImpl
    override val assetName = KlarnaAssetName.MessageBridgePrecondition
    override val assetParser = PreconditionParser()
    /**
     * Properties initialise in declaration order, so assetParser must stay above this line or the
     * writer would receive an uninitialised parser.
     */
    override val assetWriter = PreconditionWriter(assetParser, assetName)
    override val assetReader = PreconditionReader(assetParser, assetName)
    override val analyticsEvent = Analytics.Event.LOADED_PERSISTED_MESSAGE_BRIDGE_PRECONDITION_SUCCESS
    override val analyticsName = "failedToLoadPersistedMessageBridgePrecondition"
    //endregion

    init {
        // This runs after the overridden properties above are set, so getAsset already sees the
        // parser, reader and asset name.
        getAsset(false)
    }

    //region Companion
    internal companion object {
        /**
         * This starts as null until a caller assigns it, so every reader must handle null.
         */
        internal var instance: MessageBridgePreconditionsManager? = null
    }
    //endregion
}
