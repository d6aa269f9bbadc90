/*
 * Contract for the page-callable bridge; each method takes the event detail as a JSON string.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments.jsinterface

import android.webkit.JavascriptInterface

interface JSInterface {
    @JavascriptInterface
    fun formHiddenListener(message: String)

    @JavascriptInterface
    fun formLoadedListener(message: String)

    @JavascriptInterface
    fun formSentListener(message: String)
}
