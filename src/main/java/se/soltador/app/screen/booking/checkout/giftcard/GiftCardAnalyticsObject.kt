/*
 * An empty singleton declaration with no members or behaviour of its own.
 */
package se.soltador.app.screen.booking.checkout.giftcard

object GiftCardAnalyticsObject
