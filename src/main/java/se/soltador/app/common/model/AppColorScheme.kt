/*
 * Maps each user-selectable color scheme to its label string resource and an AppCompat night mode,
 * and can build a Configuration.uiMode value from the same choice.
 */
package se.soltador.app.common.model

import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import se.soltador.app.R

enum class AppColorScheme(val title: Int, val uiMode: Int) {
    LIGHT(
        title = R.string.appearance_color_scheme_option_light,
        uiMode = AppCompatDelegate.MODE_NIGHT_NO,
    ),
    DARK(
        title = R.string.appearance_color_scheme_option_dark,
        uiMode = AppCompatDelegate.MODE_NIGHT_YES,
    ),
    AUTO(
        title = R.string.appearance_color_scheme_option_auto,
        uiMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
    );

    /**
     * The AppCompat night mode for AppCompatDelegate.setDefaultNightMode.
     */
    fun toNightMode(): Int = uiMode

    /**
     * A Configuration.uiMode value; AUTO takes the night mode the system has now.
     */
    fun toUiMode(): Int = Configuration.UI_MODE_TYPE_NORMAL or when (this) {
        // The night bits are OR-ed onto UI_MODE_TYPE_NORMAL, so the result always carries the
        // normal type plus one night state.
        LIGHT -> Configuration.UI_MODE_NIGHT_NO
        DARK -> Configuration.UI_MODE_NIGHT_YES
        // Masking keeps only the system's night bits and drops its type bits; an undefined system
        // night state leaves just the normal type.
        AUTO -> Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    }
}
