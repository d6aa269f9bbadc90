/*
 * Builds the Adyen redirect JSON payload from a card verification result's URL, using
 * AdyenRedirectHelper.
 */
package se.soltador.app.screen.booking.v2

import se.soltador.app.screen.booking.v2.cardverification.CardVerificationResult
import se.soltador.app.utils.AdyenRedirectHelper

@Suppress("FunctionName")
internal fun adyenJsonPayload(
    result: CardVerificationResult
) = AdyenRedirectHelper.buildJsonPayload(result.url)
