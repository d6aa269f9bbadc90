/*
 * Forwards each value emitted by FormMetaDataBridge.formStateSharedFlow to FormStateLogger, which
 * acts as the collector.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

import com.oblanor.oblanor_android_sdk.ui.stateprovider.FormMetaDataBridge

class FormStateCollectionJob {

    suspend fun collect() {
        FormMetaDataBridge.formStateSharedFlow.collect(
            FormStateLogger
        )
    }
}
