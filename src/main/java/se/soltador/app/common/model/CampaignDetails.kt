/*
 * Carries a campaign id and its end time, read from JSON and passable through a Parcel.
 */
package se.soltador.app.common.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.LocalDateTime
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CampaignDetails(
    @JsonProperty("id") val id: Int,
    @JsonProperty("endDate") val endDateTime: LocalDateTime
) : Parcelable {

    /**
     * Computed from id at construction and left out of the parcel, so it is rebuilt after
     * unparceling; true only when id is -1.
     */
    @IgnoredOnParcel
    val isSistaMinuten: Boolean = id == -1
}
