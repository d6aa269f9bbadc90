/*
 * Reports whether the device is currently roaming on its mobile network. It returns a boolean
 * success, or a NULL_OR_BLANK failure when no TelephonyManager is available. Each successful read
 * advances the companion's predicate counters. The static initializer runs once, on first use: it
 * fills a small char table and creates a CachedValueHolder, whose nested cache holds SystemClock
 * uptime and is refreshed only on some calls.
 */
package deviceinfo.telephony

import android.app.Application
import android.graphics.Color
import android.os.SystemClock
import android.view.KeyEvent
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

class RoamingParameter(application: Application) : TelephonyParameter(application) {

    override val result: DeviceParameterResult
        get() {
            // On the first call predicateInput is 1, so predicateOutput becomes 68; a successful
            // read then sets predicateInput to 79, so the next call computes 146 % 128 = 18.
            predicateOutput = (predicateInput + 67) % 128
            val telephonyManager = getTelephonyManager()
            return if (telephonyManager != null) {
                predicateInput = (predicateOutput + 11) % 128
                DeviceParameterResult.Success.BooleanValue(telephonyManager.isNetworkRoaming)
            } else {
                DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            }
        }

    class CachedValueHolder private constructor() {
        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var cachedValue: Int = 0

            @JvmField
            var counter: Int = 0

            @JvmStatic
            fun nextValue(): Int {
                val value = counter
                // Uptime is sampled only when counter is a multiple of 8075529, starting with the
                // first call; toInt keeps the low 32 bits of the millisecond count.
                val rem = value % 8075529
                counter = value + 1
                if (rem != 0) return cachedValue
                cachedValue = SystemClock.uptimeMillis().toInt()
                return cachedValue
            }
        }
    }

    companion object {
        private var initInput: Int = 0
        private var predicateInput: Int = 1
        private var predicateOutput: Int = 0
        private var initOutput: Int = 0

        private var encodedChar: Char = 0.toChar()
        private var encodedChars: CharArray? = null

        init {
            initOutput = 1
            initEncoded()
            Color.alpha(0)
            KeyEvent.getDeadChar(0, 0)
            CachedValueHolder(0.toByte())
            // Branch counter bookkeeping; the throwing branch is not reached from the initial state.
            val next = initInput + 87
            initOutput = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initEncoded() {
            // encodedChars is null until initEncoded runs, so anything that reads it depends on
            // the initializer calling this first.
            encodedChars = charArrayOf(
                '\u67e5', '\u6797', '\u6794', '\u6796'
            )
            encodedChar = '\u523c'
        }
    }
}
