/*
 * Implements FeaturesManager by forwarding each API-feature call to an ApiFeaturesControllerImpl
 * and each experiment call to an ExperimentsControllerImpl. The first instance constructed is
 * recorded in a companion field for shared access.
 */
package com.selviren.mobile.sdk.core.natives.features

import com.selviren.mobile.sdk.core.natives.features.api.ApiFeaturesController
import com.selviren.mobile.sdk.core.natives.features.api.ApiFeaturesControllerImpl
import com.selviren.mobile.sdk.core.natives.features.experiment.ExperimentsController
import com.selviren.mobile.sdk.core.natives.features.experiment.ExperimentsControllerImpl

internal class FeaturesManagerImpl(
    private val apiFeatures: ApiFeaturesControllerImpl,
    private val experiments: ExperimentsControllerImpl
) : FeaturesManager, ApiFeaturesController by apiFeatures, ExperimentsController by experiments {
    init {
        // The first created manager is kept as the shared instance
        if (instance == null) {
            instance = this
        }
    }

    companion object {
        /**
         * Null until the first FeaturesManagerImpl is constructed. Later instances never replace
         * it, and nothing here clears it.
         */
        internal var instance: FeaturesManagerImpl? = null
    }
}
