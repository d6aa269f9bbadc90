package com.selviren.mobile.sdk.core.natives.browser.customtabs

/** How a custom tab is opened: by a plain intent, or through the browser's bound service. */
internal enum class LaunchType {
    DIRECT_INTENT,
    SERVICE_CONNECTION
}
