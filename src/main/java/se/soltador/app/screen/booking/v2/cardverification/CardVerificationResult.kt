/*
 * Holds a verification URI together with an optional payment data string.
 */
package se.soltador.app.screen.booking.v2.cardverification

import android.net.Uri

data class CardVerificationResult(
    val url: Uri,
    val paymentData: String?
)
