/*
 * Wraps a single bid id read from the JSON key bidId, and is parcelable so it can be put in
 * Android bundles.
 */
package se.soltador.app.common.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TopSearch(
    @JsonProperty("bidId") val bidId: Int
) : Parcelable
