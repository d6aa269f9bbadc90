/*
 * Filters form states so the callback receives only FormState.Error values; every other state is
 * dropped.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

import com.oblanor.oblanor_android_sdk.ui.states.FormState
import kotlinx.coroutines.flow.FlowCollector

internal class OnErrorCollector(
    val error: (FormState.Error) -> Unit,
) : FlowCollector<FormState> {
    override suspend fun emit(value: FormState) {
        if (value is FormState.Error) error(value)
    }
}
