/*
 * Configures the generic asset manager for the payments wrapper preconditions asset. It supplies
 * the asset name, a precondition parser, a reader and a writer, plus the analytics event and name
 * used when loading. The reader and writer share the same parser and asset name. Constructing the
 * manager requests the asset straight away.
 */
package com.selviren.mobile.sdk.core.payments.assets.wrapper.preconditions

import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.di.DependencyContainerImpl
import com.selviren.mobile.sdk.core.io.assets.base.AssetManagerImpl
import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.io.assets.parser.PreconditionParser
import com.selviren.mobile.sdk.core.payments.assets.wrapper.reader.PaymentsWrapperPreconditionReader
import com.selviren.mobile.sdk.core.payments.assets.wrapper.writer.PaymentsWrapperPreconditionWriter

internal class PaymentsWrapperPreconditionsManager(dependencyContainer: DependencyContainerImpl) :
    AssetManagerImpl<Precondition>(dependencyContainer) {

    companion object {
        /**
         * Nullable shared reference held on the companion; this class's constructor never assigns
         * it.
         */
        internal var instance: PaymentsWrapperPreconditionsManager? = null
    }

    override val assetName = KlarnaAssetName.PaymentsWrapperPreconditions

    override val assetParser = PreconditionParser()

    /**
     * Declared after assetParser, so the parser is already initialized when it is passed here and
     * to the reader below.
     */
    override val assetWriter = PaymentsWrapperPreconditionWriter(assetParser, assetName)

    override val assetReader = PaymentsWrapperPreconditionReader(assetParser, assetName)

    override val analyticsEvent = Analytics.Event.LOADED_PERSISTED_KP_WRAPPER_PRECONDITION_SUCCESS

    override val analyticsName = "failedToLoadPersistedKpWrapperPrecondition"

    /**
     * Placed after the overrides so they are initialized before getAsset(false) runs.
     */
    init {
        getAsset(false)
    }
}
