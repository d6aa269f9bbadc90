/*
 * Holds how many ratings fell on each star level, one to five, filled by Jackson from the JSON
 * keys "1" through "5". The Parcelable form writes the five longs in ascending star order, and
 * CREATOR reads them back by position, so the two sides must change together.
 */
package se.soltador.app.common.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class RatingCounts(
    @param:JsonProperty("1")
    val oneStars: Long,
    @param:JsonProperty("2")
    val twoStars: Long,
    @param:JsonProperty("3")
    val threeStars: Long,
    @param:JsonProperty("4")
    val fourStars: Long,
    @param:JsonProperty("5")
    val fiveStars: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(oneStars)
        parcel.writeLong(twoStars)
        parcel.writeLong(threeStars)
        parcel.writeLong(fourStars)
        parcel.writeLong(fiveStars)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RatingCounts> {
            // Arguments bind by position, so the first long read becomes oneStars and the fifth
            // fiveStars, matching the write order.
            override fun createFromParcel(parcel: Parcel): RatingCounts {
                return RatingCounts(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<RatingCounts?> {
                return arrayOfNulls(size)
            }
        }
    }
}
