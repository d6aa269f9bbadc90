/*
 * Models an app splash that Jackson deserializes by reading the JSON "type" property to pick the
 * subclass; "LeaveATip" is the only registered name.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

@Keep
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type"
)
/**
 * Each new subclass needs an entry here, or Jackson cannot map its "type" name to a class.
 */
@JsonSubTypes(
    JsonSubTypes.Type(
        value = AppSplash.LeaveATipAppSplash::class,
        name = "LeaveATip"
    )
)
sealed class AppSplash {

    @Keep
    data class LeaveATipAppSplash(
        @JsonProperty("id")
        val id: String,
        @JsonProperty("booking")
        val bookingPreview: BookingPreview
    ) : AppSplash()
}
