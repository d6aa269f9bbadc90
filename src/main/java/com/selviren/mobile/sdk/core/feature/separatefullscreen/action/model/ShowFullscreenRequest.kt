package com.selviren.mobile.sdk.core.feature.separatefullscreen.action.model

import com.selviren.mobile.sdk.core.natives.fullscreen.separate.FullscreenConfiguration

/**
 * Request to show the fullscreen
 *
 * @property configuration FullscreenConfiguration
 */
internal data class ShowFullscreenRequest(val configuration: FullscreenConfiguration)
