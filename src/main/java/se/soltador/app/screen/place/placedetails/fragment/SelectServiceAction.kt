/*
 * Opens the service selection screen through the destinations' fragment manager when invoked as a
 * no-argument function.
 */
package se.soltador.app.screen.place.placedetails.fragment

import se.soltador.app.screen.booking.selectservice.SelectServiceScreenStarter

internal class SelectServiceAction(
  private val receiver: PlaceDetailsScreenDestinations,
) : () -> Unit {

  override fun invoke() {
    SelectServiceScreenStarter.open(receiver.fragmentManager)
  }

}
