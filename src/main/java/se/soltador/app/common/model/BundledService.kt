/*
 * Describes one service included in a bundle and how many of it, read from JSON and passable
 * through a Parcel.
 */
package se.soltador.app.common.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BundledService(
    @JsonProperty("serviceId") val id: String,
    @JsonProperty("name") val name: String,
    @JsonProperty("quantity") val quantity: Int,
) : Parcelable
