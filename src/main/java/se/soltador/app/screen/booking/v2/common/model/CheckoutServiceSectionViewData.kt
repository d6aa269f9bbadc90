/*
 * Sealed marker type for rows shown in the checkout's service section.
 */
package se.soltador.app.screen.booking.v2.common.model

sealed interface CheckoutServiceSectionViewData
