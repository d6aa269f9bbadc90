package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

/**
 * Private to this file, so other files cannot share this tag.
 */
private const val TAG = "WebViewFragment.kt"
