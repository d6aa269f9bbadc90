package com.selviren.mobile.sdk.core.natives.fullscreen.separate

import androidx.annotation.RestrictTo

/**
 * Class containing the configuration values for the separate fullscreen.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class FullscreenConfiguration(
    val position: String,
    val height: Float?,
    val background: String?,
    val touchable: Boolean?,
    val clickToDismiss: Boolean?
)
