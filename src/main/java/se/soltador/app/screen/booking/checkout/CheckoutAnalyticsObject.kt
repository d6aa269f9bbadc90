/*
 * Declares an empty singleton object in the checkout package, with no members.
 */
package se.soltador.app.screen.booking.checkout

object CheckoutAnalyticsObject
