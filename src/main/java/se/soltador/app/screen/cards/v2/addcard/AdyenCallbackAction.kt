/*
 * Models the two inputs the action component is handed: an Adyen action for card verification or a
 * redirect Intent.
 */
package se.soltador.app.screen.cards.v2.addcard

import android.content.Intent
import com.adyen.checkout.components.model.payments.response.Action

sealed interface AdyenCallbackAction {
    data class CardVerificationCallbackAction(
        val action: Action,
    ) : AdyenCallbackAction
    data class RedirectLinkCallbackAction(
        val intent: Intent,
    ) : AdyenCallbackAction
}
