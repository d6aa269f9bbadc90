/*
 * Builds the card verification JSON payload, passing only the result's url to AdyenRedirectHelper.
 */
package se.soltador.app.screen.booking.v2.activatepayment

import se.soltador.app.screen.booking.v2.cardverification.CardVerificationResult
import se.soltador.app.utils.AdyenRedirectHelper

internal fun cardVerificationAdyenJsonPayload(result: CardVerificationResult): String =
    AdyenRedirectHelper.toJsonPayload(result.url)
