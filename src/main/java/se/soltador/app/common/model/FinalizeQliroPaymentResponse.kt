/*
 * Qliro variant of the sealed finalize response, adding a required snippet string beside the id.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class FinalizeQliroPaymentResponse(
	@JsonProperty("id") override val id: Int,
	@JsonProperty("snippet") val snippet: String
) : FinalizePaymentResponse
