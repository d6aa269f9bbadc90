package com.selviren.mobile.sdk.core.natives.browser.customtabs

/**
 * Where a custom tabs session stands: prepared, warmed up by the browser, launched, shown or
 * hidden, minimized, or disconnected from the browser's service.
 */
internal enum class CustomTabsConnectionState {
    PREPARED,
    WARMED_UP,
    LAUNCHED,
    SHOWN,
    HIDDEN,
    MINIMIZED,
    DISCONNECTED
}
