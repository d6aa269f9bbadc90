/*
 * Describes a bookable place, with its source, display data, share link, time zone, country,
 * currency and the randomPerformerIsAnonymous flag. @Parcelize writes and reads all ten
 * constructor properties, so it can be placed in a Bundle or Intent. As a plain class it gets no
 * generated members, so equals, hashCode and toString are written by hand. Together they give
 * value semantics over the same ten fields.
 */
package se.soltador.app.screen.booking.v2.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.common.model.PartialAddress
import se.soltador.app.common.model.PlaceSource

@Parcelize
class PlaceInfo(
    val placeId: Int,
    val source: PlaceSource,
    val name: String,
    val imageUrl: String?,
    val address: PartialAddress?,
    val shareUrl: String,
    val timeZone: String,
    val countryCode: String,
    val currency: String,
    val randomPerformerIsAnonymous: Boolean,
) : Parcelable {
    /**
     * Compares all ten fields one by one and returns false at the first mismatch; a null imageUrl
     * or address matches only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaceInfo) return false

        if (placeId != other.placeId) return false
        if (source != other.source) return false
        if (name != other.name) return false
        if (imageUrl != other.imageUrl) return false
        if (address != other.address) return false
        if (shareUrl != other.shareUrl) return false
        if (timeZone != other.timeZone) return false
        if (countryCode != other.countryCode) return false
        if (currency != other.currency) return false
        if (randomPerformerIsAnonymous != other.randomPerformerIsAnonymous) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31 in the order equals checks them, using 0 for a null
        // imageUrl or address, so equal places always share a hash.
        var result = placeId.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + shareUrl.hashCode()
        result = 31 * result + timeZone.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + randomPerformerIsAnonymous.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints every field, with placeId under the label id.
        return "PlaceInfo(id=$placeId, source=$source, name=$name, imageUrl=$imageUrl, " +
            "address=$address, shareUrl=$shareUrl, timeZone=$timeZone, countryCode=$countryCode, " +
            "currency=$currency, randomPerformerIsAnonymous=$randomPerformerIsAnonymous)"
    }
}
