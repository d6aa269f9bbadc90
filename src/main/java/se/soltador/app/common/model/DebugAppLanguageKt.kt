/*
 * Maps each debug language to its locale constant from FormatUtils, and the when expression covers
 * both values exhaustively.
 */
package se.soltador.app.common.model

import java.util.Locale

import se.soltador.app.utils.FormatUtils

fun DebugAppLanguage.toLocale(): Locale {
    return when (this) {
        DebugAppLanguage.SWEDISH -> FormatUtils.LOCALE_SWEDISH
        DebugAppLanguage.ENGLISH -> FormatUtils.LOCALE_US_ENGLISH
    }
}
