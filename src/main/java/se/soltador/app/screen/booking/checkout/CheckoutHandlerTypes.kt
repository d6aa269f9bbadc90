package se.soltador.app.screen.booking.checkout

import se.soltador.app.screen.booking.checkout.common.model.PaymentMethodInteraction

/** Opens a terms page (the handlers log the view first). */
typealias TermsClickHandler = (TermsUrl) -> Unit

/** Takes a payment method interaction the checkout state asks for. */
typealias PaymentInteractionHandler = (PaymentMethodInteraction) -> Unit
