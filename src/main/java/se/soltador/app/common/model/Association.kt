/*
 * Holds one association entry that Jackson reads from JSON and Android passes between components
 * as a Parcelable.
 */
package se.soltador.app.common.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Only imageURL is non-null. The JSON keys "description" and "summary" fill title and information.
 */
@Parcelize
@Keep
data class Association(
    @JsonProperty("imgSrc") val imageURL: String,
    @JsonProperty("description") val title: String?,
    @JsonProperty("summary") val information: String?,
    @JsonProperty("readMoreUrl") val readMoreURL: String?
) : Parcelable
