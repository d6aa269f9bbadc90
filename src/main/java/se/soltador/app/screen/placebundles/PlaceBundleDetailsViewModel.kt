/*
 * Keeps the bundle details screen state for one PlaceBundleDetailsModel. On construction it maps
 * the bundle's fields into a PlaceBundleDetailsUiState held in Compose MutableState, so
 * composables that read uiState.value recompose when the value is replaced. It also fetches the
 * user session repository from DependencyProvider during construction.
 */
package se.soltador.app.screen.placebundles

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import se.soltador.app.DependencyProvider
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.placebundles.model.PlaceBundleDetailsModel

class PlaceBundleDetailsViewModel(
    val model: PlaceBundleDetailsModel
) : ViewModel() {

    val userSessionRepository: UserSessionRepository = DependencyProvider.provideUserSessionRepository()

    /**
     * JvmField exposes uiState as a plain field, with no getter, for Java callers.
     */
    @JvmField
    val uiState: MutableState<PlaceBundleDetailsUiState> = mutableStateOf(
        PlaceBundleDetailsUiState(
            bundleTitle = model.bundle.title,
            bundleDescription = model.bundle.description,
            serviceName = model.bundle.serviceName,
            quantity = model.bundle.size,
            price = model.bundle.priceLabel,
            originalPrice = model.bundle.originalPriceLabel,
            serviceDuration = model.bundle.serviceDuration,
            validMonths = model.bundle.validMonths,
            employees = model.bundle.employees,
            userDrivenAction = null
        )
    )
}
