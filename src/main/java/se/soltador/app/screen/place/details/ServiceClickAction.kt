/*
 * Turns a tapped service into service details navigation. It converts the service to display info
 * with the view model's string provider and the place's timezone. The result is wrapped in a
 * details model that carries the place's analytics info and a BOOK button type.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.common.model.Service
import se.soltador.app.common.model.fromPlaceDetails
import se.soltador.app.common.model.toServiceInfo
import se.soltador.app.screen.place.description.service.ServiceDescriptionButtonType
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel

internal class ServiceClickAction(private val viewModel: PlaceViewModel) : (Service) -> Unit {
    override fun invoke(service: Service) {
        // Without loaded place details there is no timezone or analytics info, so the tap does
        // nothing.
        viewModel.placeDetails?.let { place ->
            val uiService = service.toServiceInfo(
                viewModel.stringProvider, place.contact.timezone, null
            )
            viewModel.uiState = viewModel.uiState.copy(
                userDrivenNavigation = PlaceUserNavigation.GoToServiceDetails(
                    ServiceDescriptionModel.DefaultServiceDetailsData(
                        companyInfoAnalytics = place.fromPlaceDetails(),
                        serviceInfo = uiService,
                        buttonType = ServiceDescriptionButtonType.BOOK
                    )
                )
            )
        }
    }
}
