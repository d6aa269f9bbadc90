/*
 * Handles a tap on a user's bundle. It builds the bundle's usage info and asks the booking flow
 * manager whether a booking can start for the bundle's one service. If it can, it sets navigation
 * to employee selection or to service confirmation. If the place details are not loaded, or the
 * manager refuses, the UI state is left unchanged.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.common.model.BookingFlowStartBookingInfo
import se.soltador.app.retrofit.api.bundles.UserPlaceBundle
import se.soltador.app.screen.booking.checkout.common.model.BundleToApplyInfo
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesModel
import timber.log.Timber

internal class BundleBookingAction(private val viewModel: PlaceViewModel) : (UserPlaceBundle) -> Unit {
    override fun invoke(bundle: UserPlaceBundle) {
        val bookingFlowManager = viewModel.bookingFlowManager
        Timber.d("Bundle booking clicked: ${bundle.id}")
        viewModel.placeDetails?.let { place ->
            val args = viewModel.args
            val source = args.startingPoint
            val monetizeSource = args.monetizeStartingPoint
            // This list holds exactly one id, so servicesIds.first() below cannot throw.
            val servicesIds = listOf(bundle.service.id)
            // currentUsageCount counts the booking being started, so 2 past usages out of a
            // quantity of 5 give a count of 3.
            val bundleToApply = BundleToApplyInfo(
                id = bundle.id,
                serviceId = bundle.service.id,
                serviceName = bundle.service.name,
                currentUsageCount = bundle.service.usages + 1,
                maxUsages = bundle.service.quantity
            )
            // The arguments are positional and must match the BookingFlowStartBookingInfo
            // constructor order. The bundle info goes last.
            if (bookingFlowManager.canStartBooking(
                    BookingFlowStartBookingInfo(
                        place,
                        servicesIds,
                        null,
                        source,
                        monetizeSource,
                        null,
                        false,
                        bundleToApply
                    )
                )
            ) {
                // canChooseEmployee picks the next screen: employee selection when it returns
                // true, otherwise confirmation with a default ConfirmSelectedServicesModel.
                val canChooseEmployee = bookingFlowManager.canChooseEmployee(servicesIds.first())
                viewModel.uiState = viewModel.uiState.copy(
                    userDrivenNavigation = if (canChooseEmployee) {
                        PlaceUserNavigation.GoToSelectEmployee
                    } else {
                        PlaceUserNavigation.GoToConfirmSelectedServices(
                            ConfirmSelectedServicesModel()
                        )
                    }
                )
            }
        }
    }
}
