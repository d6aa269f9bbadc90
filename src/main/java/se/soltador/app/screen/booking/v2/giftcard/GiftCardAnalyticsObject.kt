/*
 * Declares GiftCardAnalyticsObject, an object with no members at all.
 */
package se.soltador.app.screen.booking.v2.giftcard

object GiftCardAnalyticsObject
