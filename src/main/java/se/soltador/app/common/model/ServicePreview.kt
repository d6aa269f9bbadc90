/*
 * Summarizes one service for display: id, name, optional price, final price and duration labels,
 * an add-on flag and optional campaign details, each filled by Jackson from its JSON key.
 * writeToParcel's field order is mirrored argument by argument in CREATOR, with the nested
 * CampaignDetails placed after a presence flag.
 */
package se.soltador.app.common.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.parcelableCreator

@Keep
data class ServicePreview(
    @param:JsonProperty("id")
    val serviceId: Int,
    @param:JsonProperty("name")
    val name: String,
    @param:JsonProperty("priceLabel")
    val priceLabel: String?,
    @param:JsonProperty("finalPriceLabel")
    val finalPriceLabel: String?,
    @param:JsonProperty("durationLabel")
    val durationLabel: String?,
    @param:JsonProperty("isAddOn")
    val isAddon: Boolean,
    @param:JsonProperty("campaignDetails")
    val campaignDetails: CampaignDetails?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(serviceId)
        parcel.writeString(name)
        parcel.writeString(priceLabel)
        parcel.writeString(finalPriceLabel)
        parcel.writeString(durationLabel)
        // Booleans go as ints; reading treats any nonzero value as true.
        parcel.writeInt(if (isAddon) 1 else 0)
        campaignDetails.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The nested object writes into this same parcel right after the flag, so reading
                // must resume at that point with its creator.
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ServicePreview> {
            override fun createFromParcel(parcel: Parcel): ServicePreview {
                // The !! on name throws if the parcel holds a null string there; parcelableCreator
                // looks up the CampaignDetails creator only when the flag is nonzero.
                return ServicePreview(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcelableCreator<CampaignDetails>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ServicePreview?> {
                return arrayOfNulls(size)
            }
        }

    }
}
