/*
 * Sealed marker type for rows in the checkout service section.
 */
package se.soltador.app.screen.booking.checkout.common.model

sealed interface CheckoutServiceSectionViewData
