/*
 * Lists why a form is not shown; only fetch errors carry the exception.
 */
package com.oblanor.oblanor_android_sdk.domain.events

sealed class Reason {


    object FormDoesNotExist : Reason()
    data class ErrorWhileFetchingForm(val exception: Exception) : Reason()

    object DoesNotMatchesProactiveRules : Reason()


    object EventDoesNotExist : Reason()

}
