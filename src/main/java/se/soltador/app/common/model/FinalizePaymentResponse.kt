/*
 * Common sealed type for payment finalization responses, each exposing an integer id.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep

@Keep
sealed interface FinalizePaymentResponse {
	val id: Int
}
