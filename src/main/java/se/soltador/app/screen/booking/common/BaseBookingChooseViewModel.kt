/*
 * Shared state for a booking choose screen. Subclasses fill items and call publishItems to send a
 * snapshot on listEvent, while stateEvent carries states that the fragment hands to navigation.
 */
package se.soltador.app.screen.booking.common

import android.app.Application
import com.hadilq.liveevent.LiveEvent
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.booking.BookingFlowManager
import se.soltador.app.screen.common.viewmodel.BaseViewModel

abstract class BaseBookingChooseViewModel(application: Application) :
    BaseViewModel(application) {

    val bookingFlowManager: BookingFlowManager = DependencyProvider.provideBookingFlowManager()

    /**
     * This list is only a working buffer, and observers see it only through publishItems.
     */
    val items: MutableList<BookingChooseListable> by lazy {
        mutableListOf()
    }

    val stateEvent by lazy {
        LiveEvent<BaseChooseEmployeesState>()
    }

    val listEvent by lazy {
        LiveEvent<List<BookingChooseListable>>()
    }

    // Publishes a copy of the current items so observers get a new list instance
    fun publishItems() {
        this.listEvent.value = ArrayList(items)
    }
}
