package com.selviren.mobile.sdk.core.feature.separatefullscreen.action.model

/**
 * Request to show the fullscreen
 *
 * @property configuration FullscreenMessageConfiguration
 */
internal data class ShowFullscreenRequest(val configuration: FullscreenMessageConfiguration)
