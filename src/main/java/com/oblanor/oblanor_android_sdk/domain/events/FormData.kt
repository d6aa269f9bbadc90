/*
 * Carries the result of loading a form as either the data with its theme or the exception that
 * stopped it.
 */
package com.oblanor.oblanor_android_sdk.domain.events

import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization
import com.oblanor.oblanor_android_sdk.domain.model.Theme

sealed class FormData<out T : Any?> {


    data class Success<out T : Any?>(
        val data: T,
        val formParameters: FormNomenclatureStandardization.FormParameters? = null,
        val theme: Theme

    ) : FormData<T>()


    data class Error<out T : Any?>(val exception: Exception) : FormData<T>()


}
