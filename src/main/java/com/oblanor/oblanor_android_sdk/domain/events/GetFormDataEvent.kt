/*
 * Reports whether a form exists, or the exception raised while checking.
 */
package com.oblanor.oblanor_android_sdk.domain.events

sealed class GetFormDataEvent {
    object FormDoesExists : GetFormDataEvent()
    object FormDoesNotExist : GetFormDataEvent()
    data class Error(val exception: Exception) : GetFormDataEvent()
}
