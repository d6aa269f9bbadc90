package se.soltador.app.common.general.string

import androidx.annotation.StringRes
import java.util.Locale

/**
 * A class that abstracts how String resources are accessed.
 *
 */
interface StringProvider {
    /**
     * Get the resource [id] String from the application resources or a fallback.
     *
     */
    fun getString(@StringRes id: Int): String

    /**
     * Get the resource [id] String from the application resources or a fallback and format it
     * using the [args] that follows standard [String.format] rules.
     *
     */
    fun formatString(
        @StringRes id: Int,
        vararg args: Any
    ): String

    /**
     * Get current locale object ([Locale]) from the application.
     *
     */
    fun getLocale(): Locale
}
