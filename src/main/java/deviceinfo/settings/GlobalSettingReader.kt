/*
 * Reads a named value from the Android global settings table through the application's content
 * resolver, as a SettingReader. The companion also keeps a cache of the runtime's maximum heap
 * size that is refreshed only on some calls, counted by callCount.
 */
package deviceinfo.settings

import android.app.Application
import android.provider.Settings

class GlobalSettingReader(
    private val application: Application
) : SettingReader {

    override fun readSetting(name: String): String? {
        // Branch counter bookkeeping; the throwing branch is not reached from the initial state.
        val input = predicateInput
        val sum = ((input or 20) shl 1) - (input xor 20)
        predicateOutput = (sum.inv() + (sum shl 1)) % 128
        val value: String? = Settings.Global.getString(application.contentResolver, name)
        // predicateInput is never written in this class, so it stays 0: sum is 20, predicateOutput
        // becomes 19, and next is 220 - 110 - 1 = 109, which is odd, so the read value is always
        // returned.
        val nextInput = predicateInput
        val next = ((nextInput or 110) shl 1) - (nextInput xor 110) - 1
        predicateOutput = next % 128
        if (next % 2 != 0) {
            return value
        } else {
            throw NullPointerException()
        }
    }

    companion object {
        private var predicateOutput: Int = 1
        private var predicateInput: Int = 0

        @JvmField
        var callCount: Int = 0

        @JvmField
        var cachedMaxMemory: Int = 0

        @JvmStatic
        fun maxMemoryValue(): Int {
            // The heap limit is re-read only when callCount is a multiple of 7868715, which
            // includes the very first call at 0; all other calls return cachedMaxMemory.
            val rem = callCount % 7868715
            callCount++
            if (rem != 0) return cachedMaxMemory
            // maxMemory() returns a Long in bytes, and toInt keeps only its low 32 bits.
            cachedMaxMemory = Runtime.getRuntime().maxMemory().toInt()
            return cachedMaxMemory
        }
    }
}
