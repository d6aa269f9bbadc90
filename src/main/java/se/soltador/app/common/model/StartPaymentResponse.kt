/*
 * Sealed type, so callers can branch over start-payment responses with an exhaustive when.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep

@Keep
sealed interface StartPaymentResponse
