/*
 * Carries a session ID and an auth token. @Keep stops code shrinking from removing or renaming it.
 */
package se.soltador.app.repository.booking

import androidx.annotation.Keep

@Keep
data class CompleteKlarnaPaymentRequest(
    val sessionID: String,
    val authToken: String,
)
