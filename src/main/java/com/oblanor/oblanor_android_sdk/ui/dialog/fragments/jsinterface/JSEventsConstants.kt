/*
 * String constants for the bridge object name, the three page event names and the listener method
 * each event pairs with.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments.jsinterface

object JSEventsConstants {
    const val OBLANOR_JS_OBJECT_NAME = "OblanorSDK"
    const val LOADED = "oblanor_loaded"
    const val HIDDEN = "oblanor_hidden"
    const val SENT = "oblanor_feedback_sent"
    const val LOADED_LISTENER = "formLoadedListener"
    const val HIDDEN_LISTENER = "formHiddenListener"
    const val SENT_LISTENER = "formSentListener"
}
