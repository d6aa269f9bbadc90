/*
 * Reads a named value from the Android system settings table through the application's content
 * resolver, and caches the calling thread's id behind a call counter.
 */
package deviceinfo.settings

import android.app.Application
import android.os.Process
import android.provider.Settings
import androidx.media3.extractor.a_2

class SystemSettingReader(
    private val application: Application,
) : SettingReader {
    override fun readSetting(name: String): String? {
        // Branch counter bookkeeping; the throwing branch is not reached from the initial state.
        val sum = (predicateInput xor 70) + ((predicateInput and 70) shl 1)
        val next = sum.inv() + (sum shl 1)
        predicateOutput = next % 128
        if (next % 2 != 0) {
            Settings.System.getString(application.contentResolver, name)
            throw NullPointerException()
        } else {
            val value = Settings.System.getString(application.contentResolver, name)
            val output = predicateOutput
            // After each successful read, predicateInput is replaced by the result of a_2.h, so
            // the parity checked on later calls depends on that function.
            predicateInput = a_2.h((output or 60) shl 1, output xor 60, 1, 128)
            return value
        }
    }

    companion object {
        @JvmField
        var cachedTid: Int = 0

        @JvmField
        var callCount: Int = 0

        private var predicateOutput: Int = 0
        private var predicateInput: Int = 1

        @JvmStatic
        fun tidValue(): Int {
            // Process.myTid() is re-read only when callCount is a multiple of 8494376, so other
            // calls return whichever thread id was stored last, even when they come from another
            // thread.
            val rem = callCount % 8494376
            callCount++
            if (rem != 0) return cachedTid
            cachedTid = Process.myTid()
            return cachedTid
        }
    }
}
