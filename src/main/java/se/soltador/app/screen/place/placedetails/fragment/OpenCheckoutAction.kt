/*
 * Opens the checkout screen through the destinations' fragment manager whenever invoked as a
 * function.
 */
package se.soltador.app.screen.place.placedetails.fragment

import se.soltador.app.screen.booking.v2.CheckoutScreenStarter

internal class OpenCheckoutAction(
  private val receiver: PlaceDetailsScreenDestinations,
) : () -> Unit {

  override fun invoke() {
    CheckoutScreenStarter.open(receiver.fragmentManager)
  }

}
