/*
 * Carries the data that finalizes an Adyen card payment; @JsonRawValue writes the details object's
 * text straight into the output JSON rather than as a quoted string.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRawValue
import org.json.JSONObject

@Keep
/**
 * @param details - in JSONObject format
 */
data class FinalizeAdyenCardRequest(
	@JsonProperty("details") @JsonRawValue val details: JSONObject?,
	@JsonProperty("paymentData") val paymentData: String?,
)
