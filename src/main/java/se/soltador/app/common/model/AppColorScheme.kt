package se.soltador.app.common.model

import androidx.appcompat.app.AppCompatDelegate
import se.soltador.app.R

/**
 * title is a string resource id; uiMode is an AppCompatDelegate night-mode constant, where AUTO
 * follows the system setting.
 */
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
    ),
}
