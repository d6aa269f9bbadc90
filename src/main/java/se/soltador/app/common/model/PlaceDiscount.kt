/*
 * Holds a discount's numeric value and display label, filled by Jackson from the "value" and
 * "label" keys and carried between Android components as a Parcelable with a float-then-string
 * layout.
 */
package se.soltador.app.common.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class PlaceDiscount(
    @param:JsonProperty("value")
    val value: Float,
    @param:JsonProperty("label")
    val label: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(value)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaceDiscount> {
            override fun createFromParcel(parcel: Parcel): PlaceDiscount {
                // Reads in the same float-then-string order; a null label in the parcel makes the
                // !! throw.
                return PlaceDiscount(
                    parcel.readFloat(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PlaceDiscount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
