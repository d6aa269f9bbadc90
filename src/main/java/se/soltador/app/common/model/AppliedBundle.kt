/*
 * Carries a bundle's total quantity, its usages so far and an optional validity; it is read from
 * JSON and can be passed between Android components as a Parcelable.
 */
package se.soltador.app.common.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AppliedBundle(
    @JsonProperty("quantity") val quantity: Int,
    @JsonProperty("usages") val usages: Int,
    @JsonProperty("validity") val validity: OffsetDateTime?,
) : Parcelable
