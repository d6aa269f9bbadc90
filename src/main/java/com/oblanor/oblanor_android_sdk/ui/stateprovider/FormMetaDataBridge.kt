/*
 * A single process-wide object relays form states to collectors through a shared flow. It also
 * keeps an ordered list of key-value metadata entries.
 */
package com.oblanor.oblanor_android_sdk.ui.stateprovider

import com.oblanor.oblanor_android_sdk.ui.states.FormState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal object FormMetaDataBridge {

    /**
     * With no replay or buffer, states emitted while nothing collects are dropped, and late
     * collectors miss earlier states.
     */
    private val formStateMutableSharedFlow = MutableSharedFlow<FormState>()
    val formStateSharedFlow: SharedFlow<FormState> = formStateMutableSharedFlow.asSharedFlow()

    private val metaDataList = mutableListOf<ExtraDataModel>()
    /**
     * Returns the backing list itself as read-only, not a copy.
     */
    val metaData: List<ExtraDataModel>
        get() = metaDataList

    suspend fun setFormState(state: FormState) {
        formStateMutableSharedFlow.emit(state)
    }

    /**
     * Appends even when the key already exists, so duplicates can coexist; removeData drops all
     * entries for a key.
     */
    fun setMetaData(key: String, value: String) {
        this.metaDataList.add(
            ExtraDataModel(
                key = key,
                value = value
            )
        )
    }

    fun removeData(key: String) {
        this.metaDataList.removeAll {
            it.key == key
        }
    }

    fun removeAllData() {
        this.metaDataList.clear()
    }

}
