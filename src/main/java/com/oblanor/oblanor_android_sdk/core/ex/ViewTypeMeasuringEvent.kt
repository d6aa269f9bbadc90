package com.oblanor.oblanor_android_sdk.core.ex

/**
 * Which view setOnWindowInsetsListener measures: the native form's parentNestedScrollView, or the
 * web form's root holding its webView.
 */
internal enum class ViewTypeMeasuringEvent {
    NestedScrollView,
    Root
}
