/*
 * An empty singleton object that declares no members or state.
 */
package se.soltador.app.screen.booking.v2

object CheckoutAnalyticsObject {

}
