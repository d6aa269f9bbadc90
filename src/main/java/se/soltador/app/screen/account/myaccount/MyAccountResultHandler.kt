/*
 * Converts a result into the value a shared callback expects. Kinds 0 and 1 turn
 * PartialPlaceDetails into PlaceArgs tagged with the gift card or wellness card starting points.
 * Any other kind wraps a message string in SnackbarData. MyAccountDestinationContent uses kind 2
 * to pass settings-screen messages to onNavigate.
 */
package se.soltador.app.screen.account.myaccount

import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.design.mp.components.SnackbarData

class MyAccountResultHandler(
    val kind: Int,
    val callback: Function1<Any?, Unit>
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 differ only in their starting points. Both pass details.id and the
                // details object, with null and false as the last two arguments.
                val details = p1 as PartialPlaceDetails
                callback.invoke(
                    PlaceArgs(
                        details.id,
                        details,
                        BookingFlowStartingPoint.MyGiftCards,
                        BookingMonetizeStartingPoint.MyGiftCards,
                        null,
                        false
                    )
                )
            }
            1 -> {
                val details = p1 as PartialPlaceDetails
                callback.invoke(
                    PlaceArgs(
                        details.id,
                        details,
                        BookingFlowStartingPoint.MyWellnessCards,
                        BookingMonetizeStartingPoint.MyWellnessCards,
                        null,
                        false
                    )
                )
            }
            else -> {
                val message = p1 as String
                callback.invoke(SnackbarData(message))
            }
        }
    }
}
