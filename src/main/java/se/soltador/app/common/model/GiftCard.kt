/*
 * Gathers place, employee, services, start time, code and optional campaign ids into one gift
 * card, with JSON names annotated on the backing fields; formId is 1 when Kotlin code omits it.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

@Keep
data class GiftCard(
    @field:JsonProperty("placeId")
    val placeId: Int,
    @field:JsonProperty("employeeId")
    val employeeId: Int,
    @field:JsonProperty("serviceIds")
    val serviceIds: List<Int>,
    @field:JsonProperty("startTs")
    val startDateTime: OffsetDateTime,
    @field:JsonProperty("code")
    val code: String,
    @field:JsonProperty("campaignsIds")
    val campaignIds: List<Int>?,
    @field:JsonProperty("formId")
    val formId: Int = 1
)
