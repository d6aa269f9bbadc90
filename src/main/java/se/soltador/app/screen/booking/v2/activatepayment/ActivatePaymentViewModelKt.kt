/*
 * Helpers for the activate-payment UI state: an error transition that also resets loading to NONE,
 * and the fallback call to action.
 */
package se.soltador.app.screen.booking.v2.activatepayment

import se.soltador.app.prod.R
import se.soltador.app.screen.booking.v2.common.model.CheckoutError
import se.soltador.design.mp.components.util.LoadingState

internal fun ActivatePaymentUiState.withCheckoutError(
    checkoutError: CheckoutError
) = copy(loadingState = LoadingState.NONE, checkoutError = checkoutError)

internal val defaultCallToAction = CallToActionInfo(
    text = R.string.checkout_book_cta
)
