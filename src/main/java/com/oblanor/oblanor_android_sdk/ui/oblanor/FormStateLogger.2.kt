package com.oblanor.oblanor_android_sdk.ui.oblanor

import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.ui.states.FormState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Only logs each form state's class name and changes no state.
 */
object FormStateLogger : FlowCollector<FormState> {
    override suspend fun emit(formState: FormState) {
        logging("Oblanor.kt", "Form state is: ${formState::class.java.simpleName}")
    }
}
