/*
 * Holds the state of the add-service screen: one-shot events for opening a description and for
 * closing, the ids to update taken from the model, and the analytics, which read back through this
 * view model. pendingSelectionCount is set by callback type 2 and cleared by the fragment in
 * onCreateView.
 */
package se.soltador.app.screen.booking.addservcice

import com.hadilq.liveevent.LiveEvent
import se.soltador.app.BokaApplication
import se.soltador.app.screen.booking.common.BaseBookingChooseViewModel
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel

class AddServiceViewModel(
  application: BokaApplication, model: AddServiceModel,
) : BaseBookingChooseViewModel(application) {

  val serviceDescriptionEvent by lazy { LiveEvent<ServiceDescriptionModel>() }
  val closeScreenEvent by lazy { LiveEvent<Unit>() }
  val serviceIds = model.serviceIdsToUpdate
  val analytics = AddServiceAnalytics(analyticsManager, AnalyticsDataSource(this))

  var pendingSelectionCount: Int? = null

  class AnalyticsDataSource(
    val viewModel: AddServiceViewModel
  ) : AddServiceAnalyticsDataSource

  fun removeServiceIds() {
    // Each id goes to removeServiceId in list order. A null list does nothing.
    serviceIds?.forEach { serviceId ->
      bookingFlowManager.removeServiceId(serviceId)
    }
  }
}
