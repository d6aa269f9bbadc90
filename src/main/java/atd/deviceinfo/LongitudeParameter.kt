/*
 * Reports the device's longitude as a device parameter. getResult asks the provider for data,
 * builds a class name from a byte table, and checks the data against that class. A matching value
 * between -180 and 180 becomes a double result, and any other value gives a NULL_OR_BLANK failure.
 * NoData and NoPermission map to their own failure reasons. The companion's init block fills the
 * tables before any call, and its counters are updated modulo 128 on several paths.
 */
package atd.deviceinfo

import android.location.Location
import android.os.Process
import android.view.MotionEvent

import androidx.room.b

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

class LongitudeParameter(private val provider: DeviceDataProvider) : DeviceParameter() {
    override fun getResult(): DeviceParameterResult {
        // The kind of result returned here decides which branch of the check below runs.
        val deviceData = provider.getDeviceData(b(3))
        // The same key is used as length, offset and seed, so it alone fixes which string
        // fillDecodedString builds.
        val size = (decodeBytes!![37] - 1).toByte()
        val args = arrayOfNulls<Any>(1)
        fillDecodedString(size, size.toShort(), size.toShort(), args)
        val className = args[0] as String
        // The class is looked up by name at runtime, and only an instance of it is read as a
        // value.
        return if (Class.forName(className).isInstance(deviceData)) {
            // takeIf drops values outside [-180, 180], so 190.0 becomes null and yields
            // NULL_OR_BLANK, and the seed is updated only for values kept.
            val longitude = (deviceData as DataResult.Value).value
                .takeIf { it.toDouble() in -180.0..180.0 }
                ?.also { seed = (seedState + 105) % 128 }
            if (longitude != null) DeviceParameterResult.Success.DoubleValue(longitude.toDouble()) else DeviceParameterResult.Failure(
                DeviceParameterResult.Failure.Reason.NULL_OR_BLANK
            )
        } else {
            when (deviceData) {
                DataResult.Failure.NoData -> {
                    DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK).also {
                        // With seedState 0, step is 73, which is odd, so the branch below is
                        // skipped and the failure is returned.
                        val step = seedState + 73
                        seed = step % 128
                        if (step % 2 == 0) {
                            96 / 0
                        }
                    }
                }

                DataResult.Failure.NoPermission -> {
                    DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    // Caches the process uid and refreshes it once every 6602172 calls.
    class ProcessUidHolder private constructor() {
        /**
         * The marker argument is ignored; this only forwards to the private constructor.
         */
        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var counter: Int = 0

            @JvmField
            var uid: Int = 0

            @JvmStatic
            fun currentUid(): Int {
                val counterValue = counter
                // The count is read before it is incremented, so the first call (counter 0) reads
                // the uid and later calls reuse it until the count reaches the next multiple.
                val remainder = counterValue % 6602172
                counter = counterValue + 1
                if (remainder != 0) return uid
                uid = Process.myUid()
                return uid
            }
        }
    }

    companion object {
        /**
         * Set by initDecodeTables, then read both in getResult and in fillDecodedString.
         */
        private var decodeBytes: ByteArray? = null

        private var decodeOffset: Int = 0

        private var emptyInts: IntArray? = null

        private var initSeed = 0

        private var initState = 0

        private var seedState = 0

        /**
         * Rolling value kept modulo 128 and shared by getResult and readLongitude.
         */
        private var seed = 0

        /**
         * The tables must be set before the counters, and all of this runs before the first call
         * to getResult.
         */
        init {
            initDecodeTables()
            initSeed = 0
            initState = 1
            seedState = 0
            seed = 1
            initEmptyInts()
            MotionEvent.axisFromString("")
            ProcessUidHolder(0)
            // With initSeed 0 this stores 95.
            initState = (initSeed + 95) % 128
        }

        @JvmStatic
        fun getLongitude(location: Location): Double {
            return readLongitude(location)
        }

        @JvmStatic
        private fun readLongitude(location: Location): Double {
            seedState = (seed + 89) % 128
            val longitude = location.longitude
            // With seed 1, step is 126, which is even, so the location's longitude is returned.
            val step = seed + 125
            seedState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return longitude
        }

        @JvmStatic
        fun initEmptyInts() {
            emptyInts = intArrayOf()
        }

        @JvmStatic
        fun initDecodeTables() {
            decodeBytes = byteArrayOf()
            decodeOffset = 22
        }

        // Rebuilds a string from the byte table and stores it in out[0].
        private fun fillDecodedString(lengthKey: Byte, offsetKey: Short, seedKey: Short, out: Array<Any?>) {
            // The first output byte comes from seedKey, so seedKey 0 starts at 97.
            val start = seedKey * 4 + 97
            val table = decodeBytes
            var value = offsetKey * 2 + 4
            val scaled = lengthKey * 4
            // The output length is lengthKey * 4 + 40 bytes, so lengthKey 0 gives 40 bytes.
            val decoded = ByteArray(scaled + 40)
            val last = scaled + 39
            run {
                var delta: Int
                var index: Int
                var position: Int
                if (table == null) {
                    delta = start
                    index = 0
                    position = value
                } else {
                    index = 0
                    decoded[index] = start.toByte()
                    if (index == last) {
                        return@run
                    }
                    delta = table[value].toInt()
                    index++
                    position = value
                    value = start
                }
                while (true) {
                    position++
                    value = value - delta - 5
                    decoded[index] = value.toByte()
                    if (index == last) {
                        break
                    }
                    delta = table!![position].toInt()
                    index++
                }
            }
            // ISO_8859_1 maps each byte to exactly one char, so the string has as many chars as
            // the array has bytes.
            out[0] = String(decoded, 0, decoded.size, Charsets.ISO_8859_1)
        }
    }
}
