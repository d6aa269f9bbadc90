/*
 * Picks fragment or web-view display for a form key, or gives the Reason not to show it.
 */
package com.oblanor.oblanor_android_sdk.domain.events

sealed class ShowFormEvent {
    data class ShowFormFragment(val formKey: String) : ShowFormEvent()
    data class ShowFormWebView(val formKey: String) : ShowFormEvent()
    data class DoNotShow(val reason: Reason) : ShowFormEvent()
}
