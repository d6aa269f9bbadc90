/*
 * As a flow collector, it receives each FormState and logs only the state's class simple name,
 * under the same tag the deployment rules collector uses.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.ui.states.FormState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Class for logging form state from [FormMetaDataBridge]
 * */
internal object FormStateLogger : FlowCollector<FormState> {
    override suspend fun emit(value: FormState) {
        logging(TAG, "Form state is: ${value::class.java.simpleName}")
    }

    const val TAG = "Oblanor.kt"
}
