/*
 * Passes only error states from the shared form-state flow to the callback; suspends until
 * cancelled, hence Nothing.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

import com.oblanor.oblanor_android_sdk.ui.stateprovider.FormMetaDataBridge
import com.oblanor.oblanor_android_sdk.ui.states.FormState

internal suspend fun collectFormErrors(
    error: (FormState.Error) -> Unit,
): Nothing = FormMetaDataBridge.formStateSharedFlow.collect(
    OnErrorCollector(error)
)
