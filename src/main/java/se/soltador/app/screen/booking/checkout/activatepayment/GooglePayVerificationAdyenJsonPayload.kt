/*
 * Turns a Google Pay verification result's URL into an Adyen JSON payload, the same way the card
 * variant does.
 */
package se.soltador.app.screen.booking.checkout.activatepayment

import se.soltador.app.screen.booking.checkout.cardverification.CardVerificationResult
import se.soltador.app.utils.AdyenRedirectHelper

internal fun googlePayVerificationAdyenJsonPayload(result: CardVerificationResult) =
    AdyenRedirectHelper.toJsonPayload(result.url)
