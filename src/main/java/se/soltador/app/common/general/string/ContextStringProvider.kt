/*
 * Implements StringProvider on an Android Context, passing lookups and formatting to the context's
 * resources and exposing the first configured locale.
 */
package se.soltador.app.common.general.string

import android.content.Context
import androidx.annotation.StringRes
import java.util.Locale

internal class ContextStringProvider(
    private val context: Context,
) : StringProvider {

    /**
     * Read once at construction, so later configuration changes are not reflected here.
     */
    private val locale: Locale = context.resources.configuration.locales[0]

    override fun getString(
        @StringRes id: Int
    ): String {
        return context.getString(id)
    }

    override fun formatString(
        @StringRes id: Int,
        vararg args: Any
    ): String {
        return context.getString(id, *args)
    }

    override fun getLocale(): Locale {
        return locale
    }
}
