/*
 * Shared UI constants, declared const so each use is inlined at compile time.
 */
package com.oblanor.oblanor_android_sdk.ui.constants

object Constants {
    const val EMPTY_STRING = ""
}
