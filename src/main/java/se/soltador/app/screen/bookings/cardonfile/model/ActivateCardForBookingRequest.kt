package se.soltador.app.screen.bookings.cardonfile.model

import androidx.annotation.Keep

/**
 * The card details sit under this request's single adyen property.
 */
@Keep
data class ActivateCardForBookingRequest(val adyen: AdyenInfo)
