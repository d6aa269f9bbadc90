/*
 * Opens the employee selection screen through the destinations' fragment manager when invoked as a
 * no-argument function.
 */
package se.soltador.app.screen.place.placedetails.fragment

import se.soltador.app.screen.booking.selectemployee.SelectEmployeeScreenStarter

internal class SelectEmployeeAction(
  private val receiver: PlaceDetailsScreenDestinations,
) : () -> Unit {

  override fun invoke() {
    SelectEmployeeScreenStarter.open(receiver.fragmentManager)
  }

}
