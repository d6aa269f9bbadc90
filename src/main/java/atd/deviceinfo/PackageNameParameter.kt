/*
 * Returns the application's package name as a string device parameter. getResult decides between
 * two paths from seed plus 75 and builds the result through packageNameValue, which updates
 * seedState from seed modulo 128. ProcessIdHolder caches the process id, and the companion's init
 * block sets marker fields and drops the results of a few platform calls.
 */
package atd.deviceinfo

import android.app.Application
import android.graphics.PointF
import android.os.Process
import android.widget.ExpandableListView

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

class PackageNameParameter(private val application: Application) : DeviceParameter() {
    override fun getResult(): DeviceParameterResult {
        // seed is never changed after it starts at 1 in the shown code, so step is 76, which is
        // even, and the value is returned directly.
        val step = seed + 75
        seedState = step % 128
        if (step % 2 != 0) {
            packageNameValue()
            throw NullPointerException()
        }
        return packageNameValue()
    }

    private fun packageNameValue(): DeviceParameterResult.Success.StringValue {
        seedState = (seed + 115) % 128
        val packageName = application.packageName
        val result = DeviceParameterResult.Success.StringValue(packageName)
        seedState = (seed + 61) % 128
        return result
    }

    // Caches the process id and refreshes it once every 7975235 calls.
    class ProcessIdHolder private constructor() {
        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var counter: Int = 0

            @JvmField
            var pid: Int = 0

            @JvmStatic
            fun currentPid(): Int {
                val counterValue = counter
                // The count is read before it is incremented, so the first call reads the pid and
                // later calls reuse it until the count reaches the next multiple.
                val remainder = counterValue % 7975235
                counter = counterValue + 1
                if (remainder != 0) return pid
                pid = Process.myPid()
                return pid
            }
        }
    }

    companion object {
        private var emptyChars: CharArray? = null

        private var seed: Int = 1

        private var initSeed: Int = 1

        private var seedState: Int = 0

        private var markerChar: Char = '\u0000'

        private var initState: Int = 0

        /**
         * With initSeed 1, step is 120, which is even, so nothing is thrown and initState becomes
         * 120.
         */
        init {
            initChars()
            ExpandableListView.getPackedPositionChild(0L)
            PointF.length(0.0F, 0.0F)
            ProcessIdHolder(0)
            val step = initSeed + 119
            initState = step % 128
            if (step % 2 != 0) throw NullPointerException()
        }

        @JvmStatic
        fun initChars() {
            emptyChars = charArrayOf()
            markerChar = '\u523c'
        }
    }
}
