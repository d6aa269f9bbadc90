package com.selviren.mobile.sdk.core.natives.fullscreen.moving

/** Where the moving fullscreen stands; it starts [Gone]. */
internal enum class MovingFullscreenState {
    Gone
}
