/*
 * Reports whether the device's telephony service supports hearing-aid compatibility, as a
 * DeviceParameterResult built on TelephonyParameter. If there is no TelephonyManager, the result
 * is a NULL_OR_BLANK failure; otherwise the boolean is wrapped as a success. The companion's
 * static initializer runs once, on first use: it sets the seed and creates a CachedValueHolder,
 * whose cache is separate from the result path.
 */
package deviceinfo.telephony

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.media3.extractor.a_2
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

class HearingAidCompatibilityParameter(application: Application) : TelephonyParameter(application) {

    override val result: DeviceParameterResult
        get() {
            // The also block runs only on the success value; with a null manager the elvis
            // operator falls through to the failure.
            return getTelephonyManager()?.let {
                DeviceParameterResult.Success.BooleanValue(it.isHearingAidCompatibilitySupported)
            }?.also {
                // Branch counter bookkeeping; the throwing branch is not reached from the initial state.
                val next = predicateInput + 107
                predicateOutput = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
            } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    class CachedValueHolder private constructor() {
        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var counter: Int = 0

            @JvmField
            var cachedValue: Int = 0

            @JvmStatic
            fun nextValue(): Int {
                val idx = counter
                // a_2.e() is called again only when counter is a multiple of 8277232, which
                // includes the first call.
                val rem = idx % 8277232
                counter = idx + 1
                if (rem != 0) return cachedValue
                cachedValue = a_2.e()
                return cachedValue
            }
        }
    }

    companion object {
        private var predicateInput: Int = 1
        private var initInput: Int = 0
        private var predicateOutput: Int = 0

        private var initOutput: Int = 1
        private var seed: Long = 0L

        init {
            initOutput = 1
            resetSeed()
            Drawable.resolveOpacity(0, 0)
            CachedValueHolder(0.toByte())
            // With initInput at 0, this stores 11.
            initOutput = (initInput + 11) % 128
        }

        @JvmStatic
        fun resetSeed() {
            seed = 2868685756757425692L
        }
    }
}
