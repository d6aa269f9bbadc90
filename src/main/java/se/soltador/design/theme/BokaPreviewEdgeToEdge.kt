package se.soltador.design.theme

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

/**
 * Call this to ensure that preview respects system UI like status and nav bars in edge-to-edge
 */
fun enableEdgeToEdge(
    activity: ComponentActivity?,
    scrim: Int,
    isDarkTheme: Boolean,
) {
    // Does nothing when activity is null. Both modes use one scrim, and isDarkTheme, not the
    // system setting, picks the bar style.
    activity?.let {
        activity.enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                lightScrim = scrim,
                darkScrim = scrim,
                detectDarkMode = { isDarkTheme },
            )
        )
    }
}
