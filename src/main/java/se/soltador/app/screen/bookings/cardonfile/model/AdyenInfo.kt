package se.soltador.app.screen.bookings.cardonfile.model

import androidx.annotation.Keep
import se.soltador.app.common.model.AdyenRedirectInfo

/**
 * savedCardId is always required; redirectInfo may be null.
 */
@Keep
data class AdyenInfo(val savedCardId: String, val redirectInfo: AdyenRedirectInfo?)
