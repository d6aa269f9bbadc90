package se.soltador.app.common.model

import androidx.annotation.StringRes
import se.soltador.app.R
import java.util.Locale

/**
 * The languages the app can be shown in; SWEDISH is the default. languageTag is the BCP 47 tag
 * handed to AppCompat and to the configuration's locale.
 */
enum class AppLanguage(
    val languageTag: String,
    @StringRes val displayNameRes: Int,
) {
    SWEDISH(
        languageTag = "sv-SE",
        displayNameRes = R.string.appearance_language_option_swedish,
    ),
    ENGLISH(
        languageTag = "en",
        displayNameRes = R.string.appearance_language_option_english,
    );

    fun toLanguageTag(): String = languageTag

    fun toLocale(): Locale = Locale.forLanguageTag(languageTag)
}
