/*
 * Groups two sealed event sets, visibility and comparison operator, each with a map from its
 * string token to its singleton object.
 */
package com.oblanor.oblanor_android_sdk.ui.stateprovider

internal class ViewStateEvent {

    sealed class VisibilityEvent {
        object Show : VisibilityEvent()
        object Hide : VisibilityEvent()

        companion object {
            /**
             * Unknown tokens, such as a differently cased name, yield null.
             */
            val map = hashMapOf(
                "show" to Show,
                "hide" to Hide
            )
        }
    }

    sealed class OperatorEvent {
        object Equals : OperatorEvent()
        object IsNotEqual : OperatorEvent()

        companion object {
            val map = hashMapOf(
                "===" to Equals,
                "!==" to IsNotEqual
            )
        }

    }
}
