/*
 * Routes the pending Adyen callback action held in the add-card UI state to the Adyen action
 * component, either as a verification action or as a redirect intent.
 */
package se.soltador.app.screen.cards.v2.addcard

import android.content.Context

import com.adyen.checkout.action.core.GenericActionComponent

import se.soltador.app.extensions.findActivity

suspend inline fun AddCardUiState.handleAdyenAction(
    component: GenericActionComponent,
    context: Context
) {
    // Card verification actions need an Activity, found from the given Context, while redirect
    // links go through handleIntent with the returned Intent.
    when (val action = adyenAction) {
        is AdyenCallbackAction.CardVerificationCallbackAction -> component.handleAction(
            action = action.action,
            activity = context.findActivity()
        )
        is AdyenCallbackAction.RedirectLinkCallbackAction -> component.handleIntent(action.intent)
        // With no pending action there is nothing to hand to the component.
        null -> Unit
    }
}
