/*
 * Merges Adyen's action callback and card-state component callback into one type, so a single
 * object can serve both components.
 */
package se.soltador.app.screen.cards.v2.addcard

import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.components.core.ActionComponentCallback
import com.adyen.checkout.components.core.ComponentCallback

interface AdyenCallback :
    ActionComponentCallback,
    ComponentCallback<CardComponentState>
