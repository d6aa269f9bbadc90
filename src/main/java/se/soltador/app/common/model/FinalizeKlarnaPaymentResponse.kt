/*
 * Klarna variant of the sealed finalize response, carrying only the id.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class FinalizeKlarnaPaymentResponse(
	@JsonProperty("id") override val id: Int
) : FinalizePaymentResponse
