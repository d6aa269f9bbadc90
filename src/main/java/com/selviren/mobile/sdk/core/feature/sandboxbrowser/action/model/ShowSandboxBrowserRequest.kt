/*
 * Holds the URL of a page to show in the sandbox browser.
 */
package com.selviren.mobile.sdk.core.feature.sandboxbrowser.action.model

internal data class ShowSandboxBrowserRequest(val url: String)
