/*
 * Pairs a verification URL with optional payment data, which may be null.
 */
package se.soltador.app.screen.booking.checkout.cardverification

import android.net.Uri

data class CardVerificationResult(val url: Uri, val paymentData: String?)
