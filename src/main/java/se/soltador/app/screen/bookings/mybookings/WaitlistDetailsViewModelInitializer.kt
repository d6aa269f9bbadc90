/*
 * Serves as a ViewModel factory lambda. It ignores the CreationExtras and builds a
 * WaitlistDetailsViewModel from the model captured at construction, so each call gives a new
 * instance with that same model.
 */
package se.soltador.app.screen.bookings.mybookings

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.screen.bookings.mybookings.waitlist.details.WaitlistDetailsModel
import se.soltador.app.screen.bookings.mybookings.waitlist.details.WaitlistDetailsViewModel

class WaitlistDetailsViewModelInitializer(
    private val model: WaitlistDetailsModel
) : Function1<CreationExtras, WaitlistDetailsViewModel> {

    override fun invoke(creationExtras: CreationExtras): WaitlistDetailsViewModel {
        return WaitlistDetailsViewModel(model)
    }
}
