package com.selviren.mobile.sdk.core.feature.separatefullscreen.action.model

/**
 * Load fullscreen request
 * @property url String
 */
internal data class LoadFullscreenRequest(val url: String)
