package se.soltador.app.screen.booking.serviceconfirmation

import androidx.compose.foundation.lazy.LazyListScope

internal class ConfirmSelectedServicesLazyContent(
    private val uiState: ConfirmSelectedServicesUiState,
    private val viewModel: ConfirmSelectedServicesViewModel,
) : (LazyListScope) -> Unit {
    /**
     * In the error state only the error item is emitted and the service list is left out entirely.
     */
    override fun invoke(scope: LazyListScope) {
        if (uiState.isError) {
            scope.item {
                ServicesErrorItem(viewModel)
            }
        } else {
            scope.item {
                ServicesListContent(uiState, viewModel)
            }
            // The header is only added when there are recommendations, so an empty list shows no
            // header.
            if (uiState.recommendedServiceInfoList.isNotEmpty()) {
                val list = uiState.recommendedServiceInfoList
                scope.item {
                    RecommendedServicesHeader()
                }
                list.forEachIndexed { i, service ->
                    scope.item(key = "service-${service.id}") {
                        ServiceItemContent(
                            service,
                            viewModel::handleListAddonServiceClick,
                            viewModel::handleListAddonServiceViewMoreClick,
                            i,
                            list,
                        )
                    }
                }
            }
        }
    }
}
