/*
 * Pairs a service id with an optional list of available date-times, filled by Jackson from "id"
 * and "availability". firstAvailableDateTime exposes the first entry of that list. The parcel form
 * writes the id, then a presence flag, then the count and each date-time as a Serializable, and
 * CREATOR rebuilds the list in that same order.
 */
package se.soltador.app.common.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.time.LocalDateTime

import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class ServiceAvailability(
    @param:JsonProperty("id")
    val serviceId: Int,
    @param:JsonProperty("availability")
    val availabilityDateTimeList: List<LocalDateTime>?
) : Parcelable {

    /**
     * Null both when the list is absent and when it is empty.
     */
    val firstAvailableDateTime get() = availabilityDateTimeList?.firstOrNull()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(serviceId)
        // Flag 0 marks a null list; flag 1 is followed by the size, so an empty list writes 1 then
        // 0 and reads back as an empty list, not null.
        availabilityDateTimeList.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { localDateTime -> parcel.writeSerializable(localDateTime) }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServiceAvailability> {
            override fun createFromParcel(parcel: Parcel): ServiceAvailability {
                val serviceId = parcel.readInt()
                val list = if (parcel.readInt() == 0) null
                else {
                    val size = parcel.readInt()
                    ArrayList<Any?>(size).apply {
                        repeat(size) {
                            add(parcel.readSerializable())
                        }
                    }
                }
                // Elements are taken as read, without a per-element type check
                @Suppress("UNCHECKED_CAST")
                return ServiceAvailability(serviceId, list as List<LocalDateTime>?)
            }

            override fun newArray(size: Int): Array<ServiceAvailability?> {
                return arrayOfNulls(size)
            }
        }
    }
}
