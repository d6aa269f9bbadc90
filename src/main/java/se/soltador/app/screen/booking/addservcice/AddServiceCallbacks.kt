/*
 * Routes the screen's callbacks and picks the action from the integer type given at construction.
 * Type 0 opens a service description. Type 1 selects a service and closes the screen. Type 2 opens
 * a service's description and remembers the current selection count. Any other value expands a
 * category into the item list.
 */
package se.soltador.app.screen.booking.addservcice

import se.soltador.app.screen.booking.common.BookingChooseListable
import se.soltador.app.screen.place.description.service.ServiceDescriptionButtonType
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel
import se.soltador.app.screen.place.description.service.ServiceDescriptionScreenStarter
import timber.log.Timber

class AddServiceCallbacks(
  private val fragment: AddServiceFragment,
  private val type: Int,
) : (Any?) -> Unit {

  override fun invoke(p1: Any?) {
    when (type) {
      0 -> {
        val model = p1 as ServiceDescriptionModel?
        val screenDestinations = fragment.screenDestinations
        ServiceDescriptionScreenStarter.show(
          screenDestinations.fragmentManager, model!!, screenDestinations.mainViewModel)
      }
      1 -> {
        val listable = p1 as BookingChooseListable.ServiceBookingChooseListable
        val viewModel = fragment.viewModel
        Timber.d(listable.toString())
        val serviceInfo = listable.serviceInfo
        viewModel.analytics.logServiceSelected(serviceInfo.campaignEndDate != null)
        // The ids to update are removed before the new id is added, so the new id stays even if it
        // is one of them.
        viewModel.removeServiceIds()
        viewModel.bookingFlowManager.addServiceId(serviceInfo.id)
        viewModel.closeScreenEvent.value = Unit
      }
      2 -> {
        val listable = p1 as BookingChooseListable.ServiceBookingChooseListable
        val viewModel = fragment.viewModel
        Timber.d(listable.toString())
        val bookingFlowManager = viewModel.bookingFlowManager
        // Stored so the fragment can later tell whether the description screen added a service: a
        // higher count then means this screen should close.
        viewModel.pendingSelectionCount = bookingFlowManager.getSelectedServiceCount()
        viewModel.serviceDescriptionEvent.value = ServiceDescriptionModel.DefaultServiceDetailsData(
          bookingFlowManager.getCompanyInfoAnalytics(),
          listable.serviceInfo,
          ServiceDescriptionButtonType.SELECT)
      }
      else -> {
        val listable = p1 as BookingChooseListable.ServiceCategoryBookingChooseListable
        val viewModel = fragment.viewModel
        Timber.d(listable.toString())
        viewModel.bookingFlowManager.addCategoryChoices(
          viewModel.items, listable, viewModel.resources)
        viewModel.publishItems()
      }
    }
  }
}
