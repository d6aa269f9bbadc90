package com.oblanor.oblanor_android_sdk.ui.oblanor

import com.oblanor.oblanor_android_sdk.ui.stateprovider.FormMetaDataBridge

/**
 * Class for collecting form state from [FormMetaDataBridge]
 * */
class FormStateCollector {
    /**
     * Function for starting collector on the [FormMetaDataBridge.formStateSharedFlow]
     * */
    suspend fun collect() {
        // Collecting a SharedFlow never returns normally; this ends only on cancellation.
        FormMetaDataBridge.formStateSharedFlow.collect(FormStateLogger)
    }
}
