/*
 * Reads a named value from the Android secure settings table through the application's content
 * resolver, and keeps a cached value from a_2.e() that is refreshed only on some calls, counted by
 * callCount.
 */
package deviceinfo.settings

import android.app.Application
import android.provider.Settings
import androidx.media3.extractor.a_2

class SecureSettingReader(
    private val application: Application,
) : SettingReader {
    override fun readSetting(name: String): String? {
        // Branch counter bookkeeping; the throwing branch is not reached from the initial state.
        predicateOutput = (predicateInput + 11) % 128
        val value: String? = Settings.Secure.getString(application.contentResolver, name)
        // predicateInput is never reassigned here and stays 1, so sum is 5 and next is -6 + 10 =
        // 4, which is even, so the secure value is returned.
        val sum = (predicateInput xor 4) + ((predicateInput and 4) shl 1)
        val next = sum.inv() + (sum shl 1)
        predicateOutput = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return value
    }

    companion object {
        private var predicateOutput: Int = 0

        @JvmField
        var callCount: Int = 0

        private var predicateInput: Int = 1

        @JvmField
        var cachedValue: Int = 0

        @JvmStatic
        fun nextCachedValue(): Int {
            // a_2.e() is called again only on calls whose index is a multiple of 6608206, starting
            // with the first call; other calls return cachedValue.
            val rem = callCount % 6608206
            callCount++
            if (rem != 0) return cachedValue
            cachedValue = a_2.e()
            return cachedValue
        }
    }
}
