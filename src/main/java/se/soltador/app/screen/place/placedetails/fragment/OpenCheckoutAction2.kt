/*
 * Opens checkout through the destinations' fragment manager; its invoke body matches
 * OpenCheckoutAction exactly.
 */
package se.soltador.app.screen.place.placedetails.fragment

import se.soltador.app.screen.booking.v2.CheckoutScreenStarter

internal class OpenCheckoutAction2(
  private val receiver: PlaceDetailsScreenDestinations,
) : () -> Unit {

  override fun invoke() {
    CheckoutScreenStarter.open(receiver.fragmentManager)
  }

}
