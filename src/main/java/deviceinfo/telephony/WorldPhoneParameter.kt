/*
 * Reports whether the device is a world phone, as a boolean DeviceParameterResult. The public
 * constructor builds the device data with getSDKAppID and passes it to TelephonyParameter. Without
 * the needed permission, the result is a MISSING_PERMISSION failure and the TelephonyManager is
 * never looked up; a null manager gives NULL_OR_BLANK. The companion initializer runs once: it
 * resets the seed and creates a CachedValueHolder.
 */
package deviceinfo.telephony

import android.app.Application
import android.graphics.Color
import androidx.media3.extractor.a_2
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.getDeviceData
import com.adyen.threeds2.internal.deviceinfo.parameter.getSDKAppID

class WorldPhoneParameter private constructor(
    application: Application,
    data: getDeviceData
) : TelephonyParameter(application, data) {
    /**
     * Callers can supply only the Application; the getDeviceData argument always comes from
     * getSDKAppID.
     */
    constructor(application: Application) : this(application, getSDKAppID(application))

    override val result: DeviceParameterResult
        get() {
            predicateOutput = (predicateInput + 1) % 128
            // The permission check comes first, so a caller without permission gets
            // MISSING_PERMISSION rather than NULL_OR_BLANK, even when no manager exists.
            if (!hasPermission()) {
                return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
            }

            val telephonyManager = getTelephonyManager()
            return if (telephonyManager != null) {
                DeviceParameterResult.Success.BooleanValue(telephonyManager.isWorldPhone)
            } else {
                // predicateInput is never reassigned here, so predicateOutput is 2 at entry and 8
                // on this null-manager path.
                predicateOutput = (predicateInput + 7) % 128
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
                // a_2.f is called again only when counter is a multiple of 7829283, which includes
                // the first call; other calls return the stored value.
                val rem = value % 7829283
                counter = value + 1
                if (rem != 0) return cachedValue
                cachedValue = a_2.f(1689958613)
                return cachedValue
            }
        }
    }

    companion object {
        private var initInput: Int = 0
        private var predicateInput: Int = 1
        private var predicateOutput: Int = 0
        private var initOutput: Int = 1

        private var seed: Long = 0L

        init {
            initOutput = 1
            predicateInput = 1
            resetSeed()
            Color.alpha(0)
            CachedValueHolder(0.toByte())
            // Branch counter bookkeeping; the throwing branch is not reached from the initial state.
            val next = initInput + 113
            initOutput = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun resetSeed() {
            seed = -5372737439033403921L
        }
    }
}
