package se.soltador.app.screen.booking.checkout

import se.soltador.app.screen.booking.checkout.cardverification.CardVerificationResult
import se.soltador.app.utils.AdyenRedirectHelper

// Builds the Adyen JSON payload from the card verification redirect uri
internal fun adyenJsonPayload(result: CardVerificationResult) = AdyenRedirectHelper.toJsonPayload(result.url)
