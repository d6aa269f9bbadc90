package com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel

/**
 * File-private, so it does not clash with MainFormDialogViewModel's TAG.
 */
private const val TAG = "WebViewViewModel.kt"
