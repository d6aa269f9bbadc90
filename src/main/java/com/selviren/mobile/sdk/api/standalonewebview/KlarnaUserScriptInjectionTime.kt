package com.selviren.mobile.sdk.api.standalonewebview

/**
 * When a [KlarnaUserScript] is run in the standalone web view's page: as the page starts loading,
 * or once it has finished.
 */
enum class KlarnaUserScriptInjectionTime {
    OnPageStarted,
    OnPageFinished
}
