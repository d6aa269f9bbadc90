package se.soltador.app.common.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * A point on the map in decimal degrees. The backend sends it as "position" with "lat" and "lng";
 * the defaults stand for an unknown point.
 */
@Keep
@Parcelize
data class AppLocation(
    @JsonProperty("lat")
    val latitude: Double = 0.0,
    @JsonProperty("lng")
    val longitude: Double = 0.0,
) : Parcelable
