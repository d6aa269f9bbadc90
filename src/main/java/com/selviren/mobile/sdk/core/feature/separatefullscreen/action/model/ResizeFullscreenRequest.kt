package com.selviren.mobile.sdk.core.feature.separatefullscreen.action.model

import com.selviren.mobile.sdk.core.webview.WebViewRole

/**
 * Resize fullscreen webview request
 * @property height height of the fullscreen webview
 * @property role WebViewRole that is trying to resize.
 */
internal data class ResizeFullscreenRequest(val height: Float,
                                            val role: WebViewRole)
