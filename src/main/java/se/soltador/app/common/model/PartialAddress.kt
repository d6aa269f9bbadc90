/*
 * Address with optional street and required city, read from JSON and passed between Android
 * components as Parcelable.
 */
package se.soltador.app.common.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PartialAddress(
    @JsonProperty("street")
    val street: String?,
    @JsonProperty("city")
    val city: String
) : Parcelable
