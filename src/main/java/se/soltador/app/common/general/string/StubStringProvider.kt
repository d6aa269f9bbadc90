/*
 * Supplies a StringProvider that needs no Android resources, returning resource ids as text and a
 * fixed Swedish locale.
 */
package se.soltador.app.common.general.string

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import java.util.Locale

class StubStringProvider : StringProvider {
    @SuppressLint("ConstantLocale")
    private val locale = Locale.forLanguageTag("sv-SE")

    override fun getString(
        @StringRes id: Int
    ): String {
        // An id of 42 yields the string "42".
        return id.toString()
    }

    override fun formatString(
        id: Int,
        vararg args: Any
    ): String {
        return id.toString() + args
    }

    override fun getLocale(): Locale {
        return locale
    }
}
