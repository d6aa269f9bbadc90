/*
 * Turns a card verification result's URL into an Adyen JSON payload through AdyenRedirectHelper;
 * only the URL is used.
 */
package se.soltador.app.screen.booking.checkout.activatepayment

import se.soltador.app.screen.booking.checkout.cardverification.CardVerificationResult
import se.soltador.app.utils.AdyenRedirectHelper

internal fun cardVerificationAdyenJsonPayload(result: CardVerificationResult) =
    AdyenRedirectHelper.toJsonPayload(result.url)
